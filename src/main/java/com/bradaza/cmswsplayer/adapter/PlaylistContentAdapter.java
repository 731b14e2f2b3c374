/*
 * Lists a playlist's content items, each with a thumbnail, a name, a readable duration, a source
 * label, and delete, edit and drag controls. Rows come from the list given to setData, not from
 * the ListAdapter's own list, so setData must be called before binding; the count is zero until
 * then. Taps and edits go to OnClick with the row's current index. Deletes go straight to the view
 * model. Touching the drag handle hands the holder to the drag listener, and moveItem then
 * reorders that same list and notifies the move.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.bradaza.cmswsplayer.databinding.ItemPlaylistFileBinding;
import com.bradaza.cmswsplayer.viewModel.PlaylistVM;

import java.util.ArrayList;

public class PlaylistContentAdapter extends ListAdapter<PlaylistContentData, PlaylistContentAdapter.DataHolder> {
    /**
     * Backing list for binding and counting, assigned by reference from setData; moveItem reorders
     * it in place.
     */
    private ArrayList<PlaylistContentData> files;
    private final OnClick onClick;
    private final Context context;
    private final PlaylistVM viewModel;
    private OnStartDragListener mDragStartListener;
    private int movePosition = -1;

    public PlaylistContentAdapter(Context context, PlaylistVM viewModel, OnClick onClick) {
        super(new DifferCallback());
        this.onClick = onClick;
        this.context = context;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlaylistFileBinding binding = ItemPlaylistFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int holderPosition) {
        PlaylistContentData item = files.get(holderPosition);
        holder.binding.nameTv.setText(item.getName());

        Drawable placeholder;
        // Type 1 uses the video icon and every other type uses the photo icon, both as placeholder
        // and as the error image.
        if (item.getType() == 1) {
            placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_property1_video);
        } else {
            placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_property1_photo);
        }

        holder.binding.getRoot().setOnClickListener(view -> {
            // The current position, as the bind-time one is stale after moves and deletes.
            onClick.itemOnclick(holder.getAdapterPosition());
        });

        holder.binding.thumbnailImg.setImageDrawable(placeholder);

        // Picks the image source in order: thumbnail bytes if present, then the thumbnail string
        // if non-empty, else the item's path.
        Object imageSource;
        if (item.getThumbnailByte() != null) {
            imageSource = item.getThumbnailByte();
        } else if (item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
            imageSource = item.getThumbnail();
        } else {
            imageSource = files.get(holderPosition).getPath();
        }

        // Memory and disk caching are both off, so each bind loads the image again from its
        // source.
        Glide.with(context)
                .load(imageSource)
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.binding.thumbnailImg);

        // Builds the duration from its non-zero parts only. For example, 1 h 0 min 5 s gives "1
        // <hours> 5 <seconds>", and a zero duration leaves the text empty.
        StringBuilder builder = new StringBuilder();
        int hours = item.getDuration().getHours();
        int minutes = item.getDuration().getMinutes();
        int seconds = item.getDuration().getSeconds();

        if (hours > 0) {
            builder.append(hours).append(" ").append(context.getString(R.string.PLAYLIST_STRING24)).append(" ");
        }
        if (minutes > 0) {
            builder.append(minutes).append(" ").append(context.getString(R.string.PLAYLIST_STRING25)).append(" ");
        }
        if (seconds > 0) {
            builder.append(seconds).append(" ").append(context.getString(R.string.PLAYLIST_STRING26));
        }

        holder.binding.durationTv.setText(builder);

        int id;
        // Three sources have their own labels; any other source falls through to the default
        // label.
        switch (item.getSource()) {
            case GOCAYIN_MEETING_POST -> id = R.string.PLAYLIST_STRING27;
            case GOCAYIN_POSTER -> id = R.string.MODEL_STRING5;
            case LOCAL_TRANSITION -> id = R.string.PLAYLIST_STRING15;
            default -> id = R.string.PLAYLIST_STRING14;
        }

        holder.binding.sourceTv.setText(id);

        // Deletion is handed to the view model with the current index and list, and the removal is
        // then announced at that index.
        holder.binding.deleteBtn.setOnClickListener(view -> {
            viewModel.deleteContent(holder.getAdapterPosition(), viewModel._contentList().getValue());
            notifyItemRemoved(holder.getAdapterPosition());
        });

        holder.binding.editBtn.setOnClickListener(view -> onClick.editContent(holder.getAdapterPosition()));

        holder.binding.dragHandleImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN starts a drag, and returning false leaves the touch unconsumed.
                // The drag listener must be set through setOnDragStartListener before the handle
                // is touched.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    public void setData(ArrayList<PlaylistContentData> files) {
        this.files = files;
    }

    /**
     * Removes and then reinserts, so indices after the removed item shift; for example, [A, B, C]
     * with moveItem(0, 2) becomes [B, C, A].
     */
    public void moveItem(int oldPos, int newPos) {
        PlaylistContentData item = files.remove(oldPos);

        files.add(newPos, item);

        notifyItemMoved(oldPos, newPos);
    }

    public void setOnDragStartListener(OnStartDragListener mDragStartListener) {
        this.mDragStartListener = mDragStartListener;
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ItemPlaylistFileBinding binding;

        public DataHolder(ItemPlaylistFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClick {
        void itemOnclick(int position);

        void editContent(int position);
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
