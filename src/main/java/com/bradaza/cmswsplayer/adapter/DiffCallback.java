/*
 * Tells DiffUtil how to match DownloadData items between two lists: items with equal _id values
 * are the same item, and equals decides whether that item's row must be redrawn.
 */
package com.bradaza.cmswsplayer.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bradaza.cmswsplayer.data.DownloadData;

class DiffCallback extends DiffUtil.ItemCallback<DownloadData> {

    @Override
    public boolean areItemsTheSame(@NonNull DownloadData oldItem, @NonNull DownloadData newItem) {
        return oldItem.get_id().equals(newItem.get_id());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DownloadData oldItem, @NonNull DownloadData newItem) {
        return oldItem.equals(newItem);
    }
}
