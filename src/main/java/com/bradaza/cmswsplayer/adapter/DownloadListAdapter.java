/*
 * Builds the download list rows from DownloadData items and keeps each row current by observing
 * the item's LiveData. Every bind subscribes to the item's status, and that observer redraws the
 * whole row each time the status changes. For status 1 it also subscribes to the item's load size
 * to drive the progress bar. The holder stores a remover for each subscription, so a rebind
 * unsubscribes before subscribing again. Delete goes through FileStorageVM.deleteDownloadedFile.
 * Item and edit clicks go to OnClick. The row count is read from the view model's downloaded list.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.databinding.ItemDownloadFileBinding;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

/**
 * Rows are fetched with getItem from the list submitted to this ListAdapter, while getItemCount
 * reads the view model's list, so the two must hold the same entries for positions to match.
 */
public class DownloadListAdapter extends ListAdapter<DownloadData, DownloadListAdapter.DataHolder> {

    private final Context context;
    private final FileStorageVM viewModel;
    private final OnClick onClick;
    private final LifecycleOwner lifecycleOwner;

    public DownloadListAdapter(Context context, FileStorageVM viewModel, LifecycleOwner lifecycleOwner, OnClick onClick) {
        super(new DiffCallback());
        this.onClick = onClick;
        this.context = context;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemDownloadFileBinding binding = ItemDownloadFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataHolder(binding);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        DownloadData data = getItem(position);

        holder.binding.nameTv.setText(data.getName());
        holder.binding.editBtn.setVisibility(View.GONE);
        holder.binding.deleteBtn.setVisibility(View.VISIBLE);

        // Type 1 gets the video icon and any other type the photo icon. This drawable is the
        // resting thumbnail and also the Glide error fallback in each branch below.
        Drawable drawable = data.getType() == 1 ? AppCompatResources.getDrawable(context, R.drawable.ic_property1_video) : AppCompatResources.getDrawable(context, R.drawable.ic_property1_photo);

        // The position is read when the click happens, not when the row is bound, so it follows
        // rows that moved after binding.
        holder.binding.getRoot().setOnClickListener(v -> {
            onClick.itemOnclick(holder.getAdapterPosition());
        });

        // The observers from the previous bind are removed first, so a recycled holder only
        // receives updates from its current item.
        removeLoadObserver(holder);
        if (holder.statusRemover != null) {
            holder.statusRemover.run();
        }
        // The observer is tied to lifecycleOwner, so LiveData also drops it when that owner is
        // destroyed. The returned remover is kept for the next bind.
        holder.statusRemover = observeRemovable(data._downloadStatus(), status -> {
            // Each status change first drops the load observer and hides the progress bar, mask,
            // count and check, and restores the fallback icon. Each branch then shows only what it
            // needs, so a row going from status 1 to 0 does not keep its progress bar. A status
            // value not listed below keeps only this reset.
            removeLoadObserver(holder);
            holder.binding.downloadProgress.setVisibility(View.GONE);
            holder.binding.thumbnailImg.setImageDrawable(drawable);
            holder.binding.mask.setVisibility(View.GONE);
            holder.binding.countTv.setVisibility(View.GONE);
            holder.binding.checked.setVisibility(View.GONE);

            switch (status) {
                // Status -99 hides delete and shows the thumbnail loaded from get_id(), the size
                // and the date. When the item is selected, it also shows the mask, the check and
                // the selection number.
                case -99:
                    holder.binding.deleteBtn.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(data.get_id())
                            .error(drawable)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                            .into(holder.binding.thumbnailImg);
                    holder.binding.sizeTv.setText(FileStorageVM.formatSize(data.getSize()));
                    holder.binding.dateTv.setVisibility(View.VISIBLE);
                    holder.binding.dateTv.setText(data.getDate());
                    if (data.isSelect()) {
                        holder.binding.mask.setVisibility(View.VISIBLE);
                        holder.binding.countTv.setVisibility(View.VISIBLE);
                        holder.binding.countTv.setText(String.valueOf(data.getSelectNum()));
                        holder.binding.checked.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.mask.setVisibility(View.GONE);
                        holder.binding.countTv.setVisibility(View.GONE);
                        holder.binding.checked.setVisibility(View.GONE);
                    }
                    break;
                // Status 0 shows the thumbnail, size and date, plus a delete button and an edit
                // button that forwards to OnClick.editFilename.
                case 0:
                    Glide.with(context)
                            .load(data.get_id())
                            .error(drawable)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                            .into(holder.binding.thumbnailImg);
                    holder.binding.sizeTv.setText(FileStorageVM.formatSize(data.getSize()));
                    holder.binding.dateTv.setVisibility(View.VISIBLE);
                    holder.binding.dateTv.setText(data.getDate());
                    holder.binding.deleteBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_delete));
                    holder.binding.editBtn.setVisibility(View.VISIBLE);
                    holder.binding.editBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_edit_1));
                    holder.binding.deleteBtn.setOnClickListener(v -> {
                        // The view model receives the row's current position together with the
                        // current value of the downloaded list. The removal notice then reads the
                        // position again.
                        viewModel.deleteDownloadedFile(holder.getAdapterPosition(), viewModel._downloadedList().getValue());
                        notifyItemRemoved(holder.getAdapterPosition());
                    });
                    holder.binding.editBtn.setOnClickListener(v -> onClick.editFilename(holder.getAdapterPosition()));
                    break;
                // Status 1 shows a close button that deletes the entry, hides the date and
                // subscribes to the load size to fill the progress bar and size text.
                case 1:
                    holder.binding.dateTv.setVisibility(View.GONE);
                    holder.binding.deleteBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_close));
                    holder.binding.deleteBtn.setOnClickListener(v -> {
                        viewModel.deleteDownloadedFile(holder.getAdapterPosition(), viewModel._downloadedList().getValue());
                        notifyItemRemoved(holder.getAdapterPosition());
                    });
                    holder.binding.downloadProgress.setVisibility(View.VISIBLE);
                    holder.loadRemover = observeRemovable(data._loadSize(), integer -> {
                        // Updates apply only while the bar is visible, which means only while the
                        // row is still in this state.
                        if (holder.binding.downloadProgress.getVisibility() == View.VISIBLE) {
                            // The progress is loaded size over total size, times 100, computed in
                            // double and truncated. For example, 512 of 2048 gives 25. A size of 0
                            // makes the division Infinity or NaN, which the int cast turns into
                            // Integer.MAX_VALUE or 0.
                            holder.binding.downloadProgress.setProgress((int) ((double) integer / data.getSize() * 100));
                            // The same truncated percentage is passed as the integer argument of
                            // the format string.
                            String s = context.getString(R.string.SETTING_STRING43, (int) (1.0 * integer / data.getSize() * 100));
                            holder.binding.sizeTv.setText(s); // load 數值
                        }
                    });
                    break;
                // Status 2 puts a fixed string in the size text, hides the date and offers a close
                // button that deletes the entry. No thumbnail is loaded, so the fallback icon
                // stays.
                case 2:
                    holder.binding.sizeTv.setText(context.getString(R.string.SETTING_STRING42));
                    holder.binding.dateTv.setVisibility(View.GONE);
                    holder.binding.deleteBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_close));
                    holder.binding.deleteBtn.setOnClickListener(v -> {
                        viewModel.deleteDownloadedFile(holder.getAdapterPosition(), viewModel._downloadedList().getValue());
                        notifyItemRemoved(holder.getAdapterPosition());
                    });
                    break;
                // Status 4 follows the same layout as status 2 but uses a different string.
                case 4:
                    holder.binding.sizeTv.setText(context.getString(R.string.SETTING_STRING44));
                    holder.binding.dateTv.setVisibility(View.GONE);
                    holder.binding.deleteBtn.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_close));
                    holder.binding.deleteBtn.setOnClickListener(v -> {
                        viewModel.deleteDownloadedFile(holder.getAdapterPosition(), viewModel._downloadedList().getValue());
                        notifyItemRemoved(holder.getAdapterPosition());
                    });
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 while the view model's list value is null, so no row binds before data
        // arrives.
        return viewModel._downloadedList().getValue() == null ? 0 : viewModel._downloadedList().getValue().size();
    }

    /**
     * Registers the observer against lifecycleOwner. Returns a Runnable that removes exactly that
     * observer from that LiveData, which is how the holder undoes a subscription.
     */
    private <T> Runnable observeRemovable(LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(lifecycleOwner, observer);
        return () -> liveData.removeObserver(observer);
    }

    /**
     * Clears loadRemover after running it, so repeated calls, such as one on bind and one on each
     * status change, remove only once.
     */
    private static void removeLoadObserver(DataHolder holder) {
        if (holder.loadRemover != null) {
            holder.loadRemover.run();
            holder.loadRemover = null;
        }
    }

    /**
     * statusRemover and loadRemover undo the row's current subscriptions. Each is null when the
     * row has no subscription of that kind.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {

        ItemDownloadFileBinding binding;
        Runnable statusRemover;
        Runnable loadRemover;

        public DataHolder(ItemDownloadFileBinding v) {
            super(v.getRoot());
            binding =  v;
        }
    }

    /**
     * Both callbacks get the adapter position read at click time, not the item itself.
     */
    public interface OnClick {
        void itemOnclick(int position);
        void editFilename(int position);
    }


}
