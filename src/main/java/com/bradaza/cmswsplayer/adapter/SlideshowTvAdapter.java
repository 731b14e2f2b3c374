/*
 * Lists SlideshowData names as radio buttons in a RecyclerView, keeping one checked row by index
 * and reporting a newly checked row to OnClick. The owner records the chosen index with
 * setPosition, which rebinds the old row and the new row so the stored row appears checked and
 * focused. Index 0 is bound but hidden, which leaves indices from 1 up as the visible choices.
 */
package com.bradaza.cmswsplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.SlideshowData;
import com.bradaza.cmswsplayer.databinding.ItemRadioBinding;

import java.util.ArrayList;

public class SlideshowTvAdapter extends RecyclerView.Adapter<SlideshowTvAdapter.DataHolder> {
    public static class DataHolder extends RecyclerView.ViewHolder{
        ItemRadioBinding binding;
         public DataHolder(@NonNull ItemRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    private final ArrayList<SlideshowData> dataList;
    /**
     * Index of the checked row. The value -1 means none, and setPosition skips refreshing an old
     * row while it is -1.
     */
    private int position = -1;

    private final OnClick onClick;

    public interface OnClick{
        void onItemClick(int position);
    }

    public SlideshowTvAdapter(ArrayList<SlideshowData> dataList, OnClick onClick) {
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

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // The first entry is not shown
        if(position == 0){
            holder.itemView.setVisibility(View.GONE);
        }else{
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.binding.radioBtn.setText(this.dataList.get(position).getName());
        if(this.position == position){
            holder.binding.radioBtn.setChecked(true);
            holder.binding.radioBtn.requestFocus();
        }else{
            holder.binding.radioBtn.setChecked(false);
        }
        holder.binding.radioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                // Skipping the stored row stops a re-check of the current choice from calling
                // back. The index comes from getAdapterPosition at click time.
                if(this.position != holder.getAdapterPosition())
                    onClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.dataList == null?0:dataList.size();
    }

    /**
     * Refreshes the previously checked row and the new row.
     */
    public void setPosition(int position){
        // Example: with 3 stored, setPosition(5) refreshes rows 3 and 5; calling setPosition(5)
        // again refreshes only row 5; starting from -1, only the new row is refreshed.
        int oldPosition = this.position;
        this.position = position;
        if(oldPosition != -1 && oldPosition != position)
            notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }
}
