/*
 * Lists playlists as a TV radio list. Row 0 is a "create new playlist" button, and every other row
 * has a radio button and an edit button. The checked row is the adapter's own index and changes
 * only through setPosition. Checking a radio reports onItemClick, the edit button reports
 * onItemEditClick, and row 0's button reports onCreateNewPlaylistClick.
 */
package com.bradaza.cmswsplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.databinding.ItemPlaylistRadioTvBinding;

import java.util.ArrayList;

public class PlaylistTvAdapter extends RecyclerView.Adapter<PlaylistTvAdapter.DataHolder> {
    private final ArrayList<PlaylistData> dataList;
    private final OnClick onClick;
    /**
     * Index of the checked row; -1 means none.
     */
    private int position = -1;

    public PlaylistTvAdapter(ArrayList<PlaylistData> dataList, OnClick onClick) {
        this.onClick = onClick;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlaylistRadioTvBinding binding = ItemPlaylistRadioTvBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int holderPosition) {
        // Each hidden control is also disabled, so row 0 offers only the create button and the
        // other rows offer only the radio and edit buttons.
        if (holderPosition == 0) {
            holder.binding.addImg.setVisibility(View.VISIBLE);

            holder.binding.firstBtn.setVisibility(View.VISIBLE);
            holder.binding.firstBtn.setEnabled(true);
            holder.binding.radioBtn.setVisibility(View.GONE);
            holder.binding.radioBtn.setEnabled(false);

            holder.binding.editBtn.setVisibility(View.GONE);
            holder.binding.editBtn.setEnabled(false);
        } else {
            holder.binding.addImg.setVisibility(View.GONE);

            holder.binding.firstBtn.setVisibility(View.GONE);
            holder.binding.firstBtn.setEnabled(false);
            holder.binding.radioBtn.setVisibility(View.VISIBLE);
            holder.binding.radioBtn.setEnabled(true);
            
            holder.binding.editBtn.setVisibility(View.VISIBLE);
            holder.binding.editBtn.setEnabled(true);
        }

        // Row 0's radio text is set too, although that button is hidden there.
        holder.binding.radioBtn.setText(dataList.get(holderPosition).getName());

        // The checked row also takes focus, so the D-pad starts from the current choice.
        if (position == holderPosition) {
            holder.binding.radioBtn.setChecked(true);
            holder.binding.radioBtn.requestFocus();
        } else {
            holder.binding.radioBtn.setChecked(false);
        }

        holder.binding.firstBtn.setOnClickListener(view -> {
            onClick.onCreateNewPlaylistClick();
        });

        // setChecked above runs before this listener is replaced, so it may fire the listener left
        // by an earlier bind of this holder. Comparing against position keeps a rebind of the
        // chosen row from reporting it again.
        holder.binding.radioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (position != holder.getAdapterPosition()) {
                    onClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        holder.binding.editBtn.setOnClickListener(view -> {
            onClick.onItemEditClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    public void setPosition(int position) {
        // Only the new row is rebound; the row checked before keeps its checked look until it is
        // bound again.
        this.position = position;
        notifyItemChanged(position);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ItemPlaylistRadioTvBinding binding;

        public DataHolder(ItemPlaylistRadioTvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClick {
        void onItemClick(int position);

        void onCreateNewPlaylistClick();

        void onItemEditClick(int position);
    }
}
