/*
 * Shows an array of strings as a RecyclerView list of radio buttons and reports each row the user
 * checks through OnClick. The row at the index given to the constructor is shown checked and
 * focused. That index is set once in the constructor, and no method here changes it later.
 */
package com.bradaza.cmswsplayer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.databinding.ItemRadioBinding;

public class RadioSetAdapter extends RecyclerView.Adapter<RadioSetAdapter.DataHolder> {
    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class DataHolder extends RecyclerView.ViewHolder{
        ItemRadioBinding binding;

         public DataHolder(@NonNull ItemRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    private String[] dataList;
    private int position ;

    private OnClick onClick;

    /**
     * A null array is allowed and counts as an empty list in getItemCount. A position outside the
     * array simply leaves every row unchecked.
     */
    public RadioSetAdapter(String[] args , OnClick onClick, int position){
        this.onClick = onClick;
        this.dataList = args;
        this.position = position;
    }

    public interface OnClick{
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRadioBinding binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        holder.binding.radioBtn.setChecked(this.position ==  position);
        holder.binding.radioBtn.setText(this.dataList[position]);
        if(this.position == position){
            holder.binding.radioBtn.requestFocus();
        }
        holder.binding.radioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every change to checked is reported, with no comparison to the stored index;
            // unchecking reports nothing. getAdapterPosition is read at click time, so it gives
            // the row's current index.
            if(isChecked){
                onClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.dataList == null? 0 : this.dataList.length;
    }

}
