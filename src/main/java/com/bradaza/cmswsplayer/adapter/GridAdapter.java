/*
 * Builds the same file-or-folder tiles as DriveListAdapter, but as a BaseAdapter for AdapterView
 * grids, using the TV item layout. Each getView inflates a fresh row and fills it from the view
 * model's current _fileList() entry at that position. Folders (type 0) get a folder icon. Other
 * types get a size and a Glide thumbnail. Items are addressed only by position, because getItem
 * and getItemId return no real data.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DriveData;
import com.bradaza.cmswsplayer.databinding.ItemDriveFileTvBinding;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private FileStorageVM viewModel;

    public GridAdapter(Context context, FileStorageVM viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public int getCount() {
        return viewModel._fileList().getValue() == null ? 0 : viewModel._fileList().getValue().size();
    }

    /**
     * Always returns null, so an AdapterView's getItemAtPosition yields null and click handlers
     * have to look the entry up in the view model by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is not reused, so every returned
        // view is new.
        ItemDriveFileTvBinding binding = ItemDriveFileTvBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The list value is assumed non-null here, because getCount is 0 while it is null.
        DriveData data = viewModel._fileList().getValue().get(position);

        binding.nameTv.setText(data.getName());
        if(!data.getDate().isEmpty()){
            binding.dateTv.setVisibility(View.VISIBLE);
            binding.dateTv.setText(data.getDate());
        }else{
            binding.dateTv.setVisibility(View.GONE);
        }

        if(data.getType() == 0){
            binding.sizeTv.setVisibility(View.GONE);
            binding.thumbnailImg.setImageDrawable(context.getDrawable(R.drawable.ic_property1_folder));
        }else{
            // 影片圖片
            Drawable drawable = data.getType() == 1 ? context.getDrawable(R.drawable.ic_property1_video) : context.getDrawable(R.drawable.ic_property1_photo);
            binding.sizeTv.setVisibility(View.VISIBLE);
            binding.sizeTv.setText(FileStorageVM.formatSize(data.getSize()));
            // Thumbnail bytes take priority over getThumbnail(). The video or photo icon is shown
            // if loading fails.
            Glide.with(context)
                    .load(data.getThumbnailByte() == null ? (Object) data.getThumbnail() : (Object) data.getThumbnailByte())
                    .error(drawable)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                    .into(binding.thumbnailImg);
        }
        return binding.getRoot();

    }
}
