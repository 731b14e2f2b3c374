/*
 * Shows a playlist's items as a focusable TV row, with an "add" tile at index 0 and content items
 * after it. Outside move mode, clicks and long clicks go to OnClick, and D-pad left and right stop
 * at the ends of the row. In move mode, set by setMoveMode, a click selects an item and a second
 * click passes the list to DatabaseHelper. Back deselects the item, moves it to the recorded start
 * index and leaves move mode. setCanFocus switches focusability for every row, and setRequestFocus
 * picks a row to focus when it is next bound.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ItemFileTvBinding;

import java.util.ArrayList;

public class PlaylistContentTvAdapter extends RecyclerView.Adapter<PlaylistContentTvAdapter.DataHolder> {
    private final OnClick onClick;
    private final Context context;
    private ArrayList<PlaylistContentData> files;
    private boolean canFocus = true;
    private boolean isMoveMode = false;
    /**
     * Index of the item being moved, or -1; on bind, that row is focused and shown as selected.
     */
    private int startMovingPosition = -1;
    private int requestFocusPosition = -1;

    public PlaylistContentTvAdapter(Context context, OnClick onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFileTvBinding binding = ItemFileTvBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DataHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int holderPosition) {
        holder.itemView.setFocusable(canFocus);

        // Position 0 holds the placeholder inserted by setData and is drawn as the "add" tile.
        if (holderPosition == 0) {
            holder.binding.addImg.setVisibility(View.VISIBLE);
            holder.binding.addTv.setVisibility(View.VISIBLE);
            holder.binding.filenameTv.setVisibility(View.GONE);
            holder.binding.fileImg.setVisibility(View.GONE);

            holder.binding.addTv.setText(R.string.PLAYLIST_STRING18);
        } else {
            holder.binding.addImg.setVisibility(View.GONE);
            holder.binding.addTv.setVisibility(View.GONE);
            holder.binding.filenameTv.setVisibility(View.VISIBLE);
            holder.binding.fileImg.setVisibility(View.VISIBLE);

            holder.binding.filenameTv.setText(files.get(holderPosition).getName());

            PlaylistContentData item = files.get(holderPosition);

            Object imageSource;

            // Source order is thumbnail bytes, then a non-empty thumbnail string, then the file
            // path; caching is off, so every bind reloads the image.
            if (item.getThumbnailByte() != null) {
                imageSource = item.getThumbnailByte();
            } else if (item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
                imageSource = item.getThumbnail();
            } else {
                imageSource = files.get(holderPosition).getPath();
            }

            Glide.with(context)
                    .load(imageSource)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.binding.fileImg);

            holder.itemView.setOnLongClickListener(view -> {
                // Long clicks are ignored in move mode and on the add tile, and are always
                // reported as consumed.
                if (!isMoveMode) {
                    if (holder.getAdapterPosition() != 0) {
                        onClick.onItemLongClick(holder.getAdapterPosition());
                    }
                }
                return true;
            });
        }

        holder.itemView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (isMoveMode) {
                // holderPosition is the bind-time index and only keeps the add tile out of move
                // mode. The first click marks the item as selected and records its current index.
                // A click on the already selected item passes the list to swapContentForTv and
                // clears the start index.
                if (holderPosition != 0) {
                    if (view.isSelected()) {
                        DatabaseHelper.getInstance().swapContentForTv(files);
                        startMovingPosition = -1;
                    } else {
                        startMovingPosition = holder.getAdapterPosition();
                    }

                    view.setSelected(!view.isSelected());
                }
            } else {
                onClick.onItemClick(holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (isMoveMode) {
                // Returning true consumes the key, so up and down do nothing while moving.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (view.isSelected()) {
                        view.setSelected(false);

                        moveItem(holder.getAdapterPosition(), startMovingPosition);
                    }

                    setMoveMode(false, -1);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left is blocked at index 1 and below, so focus cannot move onto the add
                    // tile; right is blocked on the last item.
                    if (holder.getAdapterPosition() <= 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && holder.getAdapterPosition() == files.size() - 1;
                }
            } else {
                // Outside move mode, left stops at the add tile and right stops at the last item,
                // which keeps focus inside the row.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (holder.getAdapterPosition() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && holder.getAdapterPosition() == files.size() - 1;
                }
            }
        });

        // Every row other than the moving one is deselected, which also clears the look of
        // recycled views.
        if (isMoveMode && holderPosition == startMovingPosition) {
            holder.itemView.requestFocus();
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        // The value is not cleared after use, so this row requests focus again on each later bind.
        if (requestFocusPosition == holderPosition) {
            holder.itemView.requestFocus();
        }
    }

    /**
     * The placeholder is inserted into the caller's list itself, so the list passed in grows by
     * one and its content items start at index 1.
     */
    public void setData(ArrayList<PlaylistContentData> files) {
        // Index 0 is a placeholder entry shown as the "add" item
        files.add(0, new PlaylistContentData());
        this.files = files;
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    public void setCanFocus(boolean canFocus) {
        this.canFocus = canFocus;

        notifyDataSetChanged();
    }

    public void setRequestFocus(int position) {
        // Clamps to the last index; for example, with 5 entries a request for 7 becomes 4. Nothing
        // is rebound here.
        if (position >= files.size()) {
            requestFocusPosition = files.size() - 1;
        } else {
            requestFocusPosition = position;
        }
    }

    public void moveItem(int oldPos, int newPos) {
        // For example, [add, A, B, C] with moveItem(3, 1) becomes [add, C, A, B].
        PlaylistContentData item = files.remove(oldPos);

        files.add(newPos, item);

        notifyItemMoved(oldPos, newPos);
    }

    public void setMoveMode(boolean isMoveMode, int startMovingPosition) {
        this.isMoveMode = isMoveMode;

        // The start index is kept only when entering move mode and is cleared to -1 when leaving
        // it. The row at the passed index is rebound so that it picks up focus and the selected
        // look.
        this.startMovingPosition = isMoveMode ? startMovingPosition : -1;

        notifyItemChanged(startMovingPosition);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ItemFileTvBinding binding;

        public DataHolder(ItemFileTvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClick {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void deleteFile(int position);

        void move(int position);
    }
}
