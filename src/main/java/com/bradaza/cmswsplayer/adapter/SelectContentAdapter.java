/*
 * Shows playlist content files as rows, each with a name and a rounded thumbnail, and reports row
 * clicks through OnClick. Rows are read from the list handed to setData rather than from the
 * ListAdapter's own list, so getItemCount and onBindViewHolder both depend on that field.
 * Thumbnails load through Glide from in-memory bytes when present, otherwise from the file's
 * thumbnail value. A placeholder drawable is shown first and again if loading fails.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ItemContentFileBinding;
import com.bradaza.cmswsplayer.viewModel.PlaylistContentVM;

import java.util.ArrayList;

public class SelectContentAdapter extends ListAdapter<PlaylistContentData,SelectContentAdapter.DataHolder> {

    public static class DataHolder extends RecyclerView.ViewHolder{
        ItemContentFileBinding binding;

        public DataHolder(@NonNull ItemContentFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final PlaylistContentVM viewModel;

    /**
     * This is set only by setData and is null until then, which getItemCount treats as an empty
     * list.
     */
    private ArrayList<PlaylistContentData> files;

    private final Context context;

    private final OnClick onClick;

    public interface OnClick{
        void itemOnclick(int position);
    }

    /**
     * The context is used both to load drawables and to scope the Glide requests made in
     * onBindViewHolder.
     */
    public SelectContentAdapter(Context context, PlaylistContentVM vm, OnClick onClick) {
        super(new DifferCallback());
        this.context = context;
        this.viewModel = vm;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public SelectContentAdapter.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemContentFileBinding binding = ItemContentFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectContentAdapter.DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectContentAdapter.DataHolder holder, int position) {
        PlaylistContentData file = this.files.get(position);
        holder.binding.nameTv.setText(file.getName());

        // The same drawable serves as the placeholder set before loading and as Glide's error
        // image.
        Drawable errorDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_property1_photo);
        holder.binding.getRoot().setOnClickListener(v->{
            onClick.itemOnclick(holder.getAdapterPosition());
        });

        // Setting the placeholder before the load clears any thumbnail left on a recycled row
        // while the new one loads. Memory and disk caching are both turned off for the request, so
        // every bind loads the image again.
        holder.binding.thumbnailImg.setImageDrawable(errorDrawable);
        // Prefer the in-memory thumbnail bytes, fall back to the thumbnail source
        Glide.with(context).load(file.getThumbnailByte() == null?(Object) file.getThumbnail():(Object) file.getThumbnailByte())
                .error(errorDrawable)
                .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.binding.thumbnailImg);
    }

    @Override
    public int getItemCount() {
        return this.files == null? 0 : this.files.size();
    }

    /**
     * Only the reference is replaced and no change is signalled, so the caller must notify the
     * adapter for rows to redraw.
     */
    public void setData(ArrayList<PlaylistContentData> dataArrayList){
        this.files=dataArrayList;
    }
}
