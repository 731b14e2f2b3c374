/*
 * Shows meeting rooms as a single-choice radio list for a TV layout, tracking the checked row by
 * the adapter's own index and reporting choices through OnClick. Each bound row takes a caption
 * from the room's type and labels its radio button with the room name. Checking a radio does not
 * move the selection by itself: the checked look only follows setPosition, which rebinds both the
 * old and the new row.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.MeetingRoomData;
import com.bradaza.cmswsplayer.databinding.ItemMeetingRadioBinding;

import java.util.ArrayList;

public class MeetingRoomTvAdapter extends RecyclerView.Adapter<MeetingRoomTvAdapter.DataHolder> {
    private final ArrayList<MeetingRoomData> dataList;
    private final OnClick onClick;
    private final Context context;
    /**
     * Index of the checked row; -1 means none is checked.
     */
    private int position = -1;

    public MeetingRoomTvAdapter(ArrayList<MeetingRoomData> dataList, OnClick onClick, Context context) {
        this.onClick = onClick;
        this.dataList = dataList;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMeetingRadioBinding binding = ItemMeetingRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int holderPosition) {
        // Row 0 stays in the list and keeps its index but is hidden, so the visible rows start at
        // index 1.
        if (holderPosition == 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        String serviceText = dataList.get(holderPosition).getService();
        // Type 0 shows the room's own service text with a coloured suffix, or a fixed string when
        // that text is null or empty. Types 1, 2, 3 and -1 replace serviceText with fixed strings.
        // Any other type keeps the raw service text; for example, type 5 with service "X" shows
        // "X".
        switch (dataList.get(holderPosition).getType()) {
            case 0 -> {
                if (serviceText != null && !serviceText.isEmpty()) {
                    holder.binding.serviceTv.setText(HtmlCompat.fromHtml(serviceText + " -<a><font color=#B8BFC8> Google Workspace </font></a>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.binding.serviceTv.setText(R.string.SETTING_STRING105);
                }
            }
            case 1 -> serviceText = context.getString(R.string.SETTING_STRING30);
            case 2 -> serviceText = context.getString(R.string.SETTING_STRING103);
            case 3 -> serviceText = context.getString(R.string.SETTING_STRING104);
            case -1 -> serviceText = context.getString(R.string.SETTING_STRING31);
        }

        // Type 0 has already set its caption above, so only the other types are written here.
        if (dataList.get(holderPosition).getType() != 0) {
            holder.binding.serviceTv.setText(serviceText);
        }

        holder.binding.radioBtn.setText(dataList.get(holderPosition).getRoomName());

        // Focusing the checked row lets D-pad focus land on the current choice when the list is
        // rebound.
        if (position == holderPosition) {
            holder.binding.radioBtn.setChecked(true);
            holder.binding.radioBtn.requestFocus();
        } else {
            holder.binding.radioBtn.setChecked(false);
        }

        // Reports only a change to checked at a row other than the recorded one.
        // getAdapterPosition gives the row's current index, not the bind-time one.
        holder.binding.radioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (position != holder.getAdapterPosition()) {
                    onClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Both the previously checked row and the newly checked row are rebound.
     */
    public void setPosition(int position) {
        int previous = this.position;
        this.position = position;
        // Skips the old row when nothing was checked before or the same row is chosen again, so
        // that row is notified only once.
        if (previous != -1 && previous != position) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ItemMeetingRadioBinding binding;

        public DataHolder(ItemMeetingRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClick {
        void onItemClick(int position);
    }
}
