/*
 * Renders a folder path as a row of breadcrumb segments taken from the view model's path list,
 * which is re-read on every bind and count. Tapping a segment opens that folder through the view
 * model unless the view model reports that loading is in progress.
 */
package com.bradaza.cmswsplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.data.PathData;
import com.bradaza.cmswsplayer.databinding.ItemPathBinding;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

public class PathListAdapter extends RecyclerView.Adapter<PathListAdapter.DataHolder> {
    private FileStorageVM viewModel;
    /**
     * When true, segments that carry a drawable show their text instead of the icon.
     */
    private boolean isTvDevice;

    public PathListAdapter(FileStorageVM viewModel, boolean isTvDevice) {
        this.viewModel = viewModel;
        this.isTvDevice = isTvDevice;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPathBinding binding = ItemPathBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int holderPosition) {
        // The list is read at bind time, so each row follows whatever list the view model holds
        // when it is bound.
        PathData data = viewModel._pathList().getValue().get(holderPosition);
        if (data.getDrawable() != null) {
            if (!isTvDevice) {
                holder.binding.icRoot.setVisibility(View.VISIBLE);
                holder.binding.icRoot.setImageDrawable(data.getDrawable());
                holder.binding.pathTv.setVisibility(View.GONE);
            } else {
                holder.binding.icRoot.setVisibility(View.GONE);
                holder.binding.pathTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.binding.icRoot.setVisibility(View.GONE);
            holder.binding.pathTv.setVisibility(View.VISIBLE);
        }

        // The last segment has no trailing slash; for example, with three segments, indices 0 and
        // 1 show it and index 2 hides it.
        if (holderPosition == viewModel._pathList().getValue().size() - 1) {
            holder.binding.slash.setVisibility(View.GONE);
        } else {
            holder.binding.slash.setVisibility(View.VISIBLE);
        }

        holder.binding.pathTv.setText(data.getText());

        holder.itemView.setOnClickListener(view -> {
            // Clicks are ignored while loading. The position is read at click time, so the folder
            // opened matches the row's current index.
            if (!viewModel._loading().getValue()) {
                PathData currentData = viewModel._pathList().getValue().get(holder.getAdapterPosition());
                viewModel.openFolder(currentData.getId(), currentData.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list yet counts as zero rows.
        if (viewModel._pathList().getValue() == null) {
            return 0;
        }
        return viewModel._pathList().getValue().size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        ItemPathBinding binding;

        public DataHolder(ItemPathBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
