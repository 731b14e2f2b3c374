/*
 * Fills a grid of download items whose rows show name, date, size and a thumbnail that follow the
 * item's live status and loaded size. Each row observes the item's LiveData through the lifecycle
 * owner and keeps a Runnable that removes those observers. getView runs it for a row the grid
 * hands back, and setData runs it for all rows before switching lists. Every status change redraws
 * the row from a reset state. Status 1 adds a second observer that turns loaded bytes into a
 * percentage.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.databinding.ItemDriveFileTvBinding;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

import java.util.ArrayList;
import java.util.List;

public class DownloadGridAdapter extends BaseAdapter {

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private List<DownloadData> dataList;
    /**
     * One remover per live row, each clearing every observer that row added; kept so setData can
     * detach rows the grid won't hand back.
     */
    private final List<Runnable> rowRemovers = new ArrayList<>();

    public DownloadGridAdapter(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setData(List<DownloadData> dataList) {
        // The rows made for the previous list stop following its items; the grid makes new ones.
        rowRemovers.forEach(Runnable::run);
        rowRemovers.clear();
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed; rows are built straight from dataList by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call. The row the grid hands back is dropped for it,
        // so that row's observers are removed first and only shown rows follow their items.
        if (convertView != null) {
            ((Runnable) convertView.getTag()).run();
            // Requires every recycled view to come from this adapter with a Runnable tag. The tag
            // is the same Runnable instance added below, so it is removed from the list and the
            // list does not grow as views are handed back.
            rowRemovers.remove(convertView.getTag());
        }
        ItemDriveFileTvBinding binding = ItemDriveFileTvBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        // Observers added later from inside the status observer are put in this same list, so the
        // row remover clears them as well.
        List<Runnable> removers = new ArrayList<>();
        // Runs the list as it is at call time, not at creation, which includes loadSize observers
        // added later.
        Runnable rowRemover = () -> removers.forEach(Runnable::run);
        binding.getRoot().setTag(rowRemover);
        rowRemovers.add(rowRemover);

        DownloadData download = dataList.get(position);

        binding.nameTv.setText(download.getName());
        binding.dateTv.setText(download.getDate());
        // Type 1 uses the video icon as placeholder and any other type the photo icon; it shows
        // until a thumbnail loads, and again if loading fails.
        Drawable placeholder = download.getType() == 1 ? AppCompatResources.getDrawable(context, R.drawable.ic_property1_video)
                : AppCompatResources.getDrawable(context, R.drawable.ic_property1_photo);
        binding.sizeTv.setText(FileStorageVM.formatSize(download.getSize()));

        // Each status update first hides progress and count and shows the placeholder, so nothing
        // from the previous status remains; each case then adds only what it needs. Statuses
        // without a case keep just that reset state.
        removers.add(observeRemovable(download._downloadStatus(), downloadStatus -> {
            binding.downloadProgress.setVisibility(View.GONE);
            binding.thumbnailImg.setImageDrawable(placeholder);
            binding.countTv.setVisibility(View.GONE);

            switch (downloadStatus) {
                // finished item, also shows its selection state
                case -99:
                    // Glide loads the thumbnail from the item's _id and falls back to the
                    // placeholder on error.
                    Glide.with(context).load(download.get_id()).error(placeholder).apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                            .into(binding.thumbnailImg);

                    binding.sizeTv.setText(FileStorageVM.formatSize(download.getSize()));
                    binding.dateTv.setVisibility(View.VISIBLE);
                    binding.dateTv.setText(download.getDate());
                    // A selected item gets the highlighted background and shows its selection
                    // number in countTv.
                    if (download.isSelect()) {
                        binding.getRoot().setBackground(AppCompatResources.getDrawable(context, R.drawable.background_drive_select_tv));
                        binding.countTv.setVisibility(View.VISIBLE);
                        binding.countTv.setText(String.valueOf(download.getSelectNum()));
                    } else {
                        binding.getRoot().setBackground(AppCompatResources.getDrawable(context, R.drawable.background_drive_file_tv));
                        binding.countTv.setVisibility(View.GONE);
                    }
                    break;

                case 0:
                    Glide.with(context).load(download.get_id()).error(placeholder).apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10)))
                            .into(binding.thumbnailImg);

                    binding.sizeTv.setText(FileStorageVM.formatSize(download.getSize()));
                    binding.dateTv.setVisibility(View.VISIBLE);
                    binding.dateTv.setText(download.getDate());
                    break;

                case 1:
                    binding.dateTv.setVisibility(View.GONE);
                    binding.downloadProgress.setVisibility(View.VISIBLE);

                    removers.add(observeRemovable(download._loadSize(), loadSize -> {
                        // Truncated percentage of bytes loaded: 512 of 2048 gives (512/2048)*100 =
                        // 25. Dividing as doubles keeps the fraction, where int division would
                        // give 0. A size of 0 gives Infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        int progress = (int)((((double)loadSize / (double) download.getSize())) * 100);
                        binding.downloadProgress.setProgress(progress);
                        // The percentage is formatted into the SETTING_STRING43 resource for the
                        // size label.
                        String progressText = context.getString(R.string.SETTING_STRING43,progress);
                        binding.sizeTv.setText(progressText);
                    }));
                    break;

                // Statuses 2 and 4 replace the size with a fixed message and hide the date.
                case 2:
                    binding.sizeTv.setText(context.getString(R.string.SETTING_STRING42));
                    binding.dateTv.setVisibility(View.GONE);
                    break;

                case 4:
                    binding.sizeTv.setText(context.getString(R.string.SETTING_STRING44));
                    binding.dateTv.setVisibility(View.GONE);
                    break;

            }
        }));

        return binding.getRoot();
    }

    private <T> Runnable observeRemovable(LiveData<T> liveData, Observer<T> observer) {
        // The observer is tied to the adapter's lifecycle owner, so LiveData drops it when that
        // owner is destroyed; the returned Runnable detaches it earlier.
        liveData.observe(lifecycleOwner, observer);
        return () -> liveData.removeObserver(observer);
    }
}
