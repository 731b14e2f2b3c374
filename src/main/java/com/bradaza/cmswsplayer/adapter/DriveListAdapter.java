/*
 * Shows the view model's current file list in a RecyclerView, reading items directly from
 * _fileList() on every bind and count, so the adapter keeps no copy. Type 0 entries are folders
 * with a folder icon and no size. Other types show a size and a Glide thumbnail, with a video or
 * photo icon as the fallback. A tap re-reads the item at the current position and either opens the
 * folder or downloads the file through the view model.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DriveData;
import com.bradaza.cmswsplayer.databinding.ItemDriveFileBinding;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

public class DriveListAdapter extends RecyclerView.Adapter<DriveListAdapter.DataHolder> {

    private final Context context;
    private final FileStorageVM viewModel;

    public DriveListAdapter(Context context, FileStorageVM viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemDriveFileBinding binding = ItemDriveFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataHolder(binding);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // The list value is taken to be non-null here. This holds because getItemCount returns 0
        // while it is null, so no bind happens then.
        DriveData data = viewModel._fileList().getValue().get(position);

        holder.binding.nameTv.setText(data.getName());
        // The date row is shown only for a non-empty date, so getDate() has to return a non-null
        // string.
        if(!data.getDate().isEmpty()){
            holder.binding.dateTv.setVisibility(View.VISIBLE);
            holder.binding.dateTv.setText(data.getDate());
        }else{
            holder.binding.dateTv.setVisibility(View.GONE);
        }

        // Type 0 is treated as a folder. Any other type is treated as a file, with type 1 as video
        // and the rest as photo.
        if(data.getType() == 0){
            holder.binding.sizeTv.setVisibility(View.GONE);
            holder.binding.thumbnailImg.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_property1_folder));
        }else{
            // 影片圖片
            Drawable drawable = data.getType() == 1 ? AppCompatResources.getDrawable(context, R.drawable.ic_property1_video) : AppCompatResources.getDrawable(context, R.drawable.ic_property1_photo);
            holder.binding.sizeTv.setVisibility(View.VISIBLE);
            holder.binding.sizeTv.setText(FileStorageVM.formatSize(data.getSize()));
            // The thumbnail bytes are used when present, otherwise getThumbnail(). The Object
            // casts let the conditional pick between two types and reach Glide's load(Object).
            Glide.with(context)
                    .load(data.getThumbnailByte() == null ? (Object) data.getThumbnail() : (Object) data.getThumbnailByte())
                    .error(drawable)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                    .into(holder.binding.thumbnailImg);
        }

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer maps to a row, so the tap is ignored instead
            // of indexing the list with -1.
            if (pos == RecyclerView.NO_POSITION) return;
            DriveData newData = viewModel._fileList().getValue().get(pos);
            // Folder or file is decided by the item read again just above, not by the data bound
            // earlier.
            if(newData.getType() == 0) { // 資料夾
                viewModel.openFolder(newData.get_id(), newData.getName()); // 如果是folder就開啟
            } else {
                // Files are handed over by position, so the view model resolves the item from its
                // own list.
                viewModel.downloadFile(pos, v.getContext()); // 如果是影音跟image就下載
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewModel._fileList().getValue() == null ? 0 : viewModel._fileList().getValue().size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        ItemDriveFileBinding binding;

        public DataHolder(ItemDriveFileBinding v) {
            super(v.getRoot());
            binding =  v;
        }

    }
}
