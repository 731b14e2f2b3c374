/*
 * Shows PosterData names as a RecyclerView list of radio buttons, where one row, chosen by index,
 * is shown checked and takes focus. A newly checked row is reported through OnClick. The owner
 * stores the chosen index with setPosition, and each bind reads that index to decide which button
 * is checked. Row 0 is bound but hidden, so the visible choices start at index 1.
 */
package com.bradaza.cmswsplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.PosterData;
import com.bradaza.cmswsplayer.databinding.ItemRadioBinding;

import java.util.ArrayList;

public class PosterTvAdapter extends RecyclerView.Adapter<PosterTvAdapter.DataHolder> {
    public static class DataHolder extends RecyclerView.ViewHolder{
        ItemRadioBinding binding;
         public DataHolder(@NonNull ItemRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    private final ArrayList<PosterData> dataList;
    /**
     * Index of the checked row. The start value -1 means none, since no row index is negative.
     */
    private int position = -1;

    private final OnClick onClick;

    public interface OnClick{
        void onItemClick(int position);
    }

    public PosterTvAdapter(ArrayList<PosterData> dataList, OnClick onClick) {
        this.onClick = onClick;
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PosterTvAdapter.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRadioBinding binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PosterTvAdapter.DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PosterTvAdapter.DataHolder holder, int position) {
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
                // Only a change to checked is reported, and only for a row other than the stored
                // one, so re-checking the current choice does not call back. getAdapterPosition is
                // read at click time, so it gives the row's present index.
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
     * Only the new row is rebound here; a row checked earlier keeps its bound state until it is
     * bound again.
     */
    public void setPosition(int position){
        this.position = position;
        notifyItemChanged(position);
    }
}
