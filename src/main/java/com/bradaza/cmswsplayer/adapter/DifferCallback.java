/*
 * Matches PlaylistContentData items for DiffUtil by comparing their ids with ==, then uses equals
 * to decide whether a matched item's contents changed and its row needs rebinding.
 */
package com.bradaza.cmswsplayer.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bradaza.cmswsplayer.data.PlaylistContentData;

class DifferCallback extends DiffUtil.ItemCallback<PlaylistContentData> {
    @Override
    public boolean areItemsTheSame(@NonNull PlaylistContentData oldItem, @NonNull PlaylistContentData newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull PlaylistContentData oldItem, @NonNull PlaylistContentData newItem) {
        return oldItem.equals(newItem);
    }
}
