/*
 * Shows playlist content as a list of radio buttons, one per entry, with at most one of them
 * checked. The checked row is kept as an index in the adapter. The caller sets that index through
 * setPosition, which redraws the old and new rows, and binding then checks and focuses that row.
 * When the user checks any other row, its adapter position is reported through OnClick and the
 * stored index stays unchanged, so the checked row changes only if the caller then calls
 * setPosition.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ItemRadioBinding;

import java.util.ArrayList;

public class ContentTvAdapter extends RecyclerView.Adapter<ContentTvAdapter.DataHolder> {

    private final OnClick onClick;
    private final ArrayList<PlaylistContentData> dataList;
    /**
     * -1 means no row is checked; any other value is an index into dataList.
     */
    private int position = -1;

    @SuppressLint("NotifyDataSetChanged")
    public ContentTvAdapter(ArrayList<PlaylistContentData> dataList, OnClick onClick) {
        this.onClick = onClick;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRadioBinding binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        holder.binding.radioBtn.setText(dataList.get(position).getName());

        if (this.position == position) {
            holder.binding.radioBtn.setChecked(true);
            holder.binding.radioBtn.requestFocus();
        } else {
            holder.binding.radioBtn.setChecked(false);
        }

        // A recycled holder still has its previous listener while setChecked runs above, but that
        // listener stays silent there: it fires only for a checked row whose position differs from
        // the stored index, and a row is checked only when it equals that index.
        holder.binding.radioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Rechecking the stored row reports nothing; with index 2 stored, checking row 2 is
            // silent and checking row 4 calls onItemClick(4).
            if (isChecked && this.position != holder.getAdapterPosition()) {
                onClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPosition (int position) {
        int previous = this.position;
        this.position = position;
        // The row that was checked before and the new row are both redrawn.
        if (previous != -1 && previous != position) {
            // Skipped when no row was checked before (-1), or when the same row is set again, so
            // that row is not notified twice.
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ItemRadioBinding binding;

        public DataHolder(ItemRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClick {
        void onItemClick(int position);
    }
}
