/*
 * Lists CwsGroupData names as radio buttons, with row 0 kept hidden. The field position holds the
 * checked row and drives which button is drawn checked and focused on each bind. Checking a
 * different row reports its position through OnClick. The checked look changes only when
 * setPosition is called, which refreshes the old row and the new row.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.CwsGroupData;
import com.bradaza.cmswsplayer.databinding.ItemRadioBinding;

import java.util.ArrayList;

public class GroupTvAdapter extends RecyclerView.Adapter<GroupTvAdapter.DataHolder> {

    private final OnClick onClick;
    private final ArrayList<CwsGroupData> dataList;
    /**
     * -1 matches no row, so nothing is checked until setPosition is called.
     */
    private int position = -1;

    public GroupTvAdapter(ArrayList<CwsGroupData> dataList, OnClick onClick) {
        this.onClick = onClick;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemRadioBinding binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int i) {

        // cws group 位置
        if(i == 0){
            // Row 0 still counts in the item count and indices, but its view is GONE and takes no
            // space.
            holder.itemView.setVisibility(View.GONE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.binding.radioBtn.setText(dataList.get(i).getName());

        // The stored row is drawn checked and takes focus. Every other row is drawn unchecked.
        if(position == i){
            holder.binding.radioBtn.setChecked(true);
            holder.binding.radioBtn.requestFocus();
        }else{
            holder.binding.radioBtn.setChecked(false);
        }
        // Only a check on a row other than the stored position is reported, so re-checking the
        // current row, as setChecked(true) in the bind does, causes no callback. Unchecking is
        // never reported.
        holder.binding.radioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked && position != holder.getAdapterPosition()) {
                onClick.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    /**
     * Moving from 2 to 5 refreshes rows 2 and 5. Coming from -1, or setting the same row again,
     * refreshes only the new row.
     */
    public void setPosition(int position) {
        int previous = this.position;
        this.position = position;
        // Both the previously checked row and the new row are refreshed, so only one row
        // keeps its checked look.
        if (previous >= 0 && previous != position) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        ItemRadioBinding binding;

        public DataHolder(@NonNull ItemRadioBinding itemRadioBinding) {
            super(itemRadioBinding.getRoot());
            this.binding = itemRadioBinding;
        }
    }

    public interface OnClick {
        void onItemClick(int position);
    }
}
