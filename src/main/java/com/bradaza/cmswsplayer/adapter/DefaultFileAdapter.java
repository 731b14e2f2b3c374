/*
 * Shows media files as a row of tiles in which position 0 is the "add" tile and every later
 * position shows a file's name and thumbnail. On TV a long press reports the file and the delete
 * button is hidden; on other devices each file tile has a delete button. Clicks go through OnClick
 * unless move mode is on. In move mode one click picks a tile as the move source, and a second
 * click saves the order of files through DatabaseHelper. setData must come before any method that
 * reads files; setFocus, setRequestFocus and setMoveMode change how rows focus and select on later
 * binds.
 */
package com.bradaza.cmswsplayer.adapter;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.FileData;

import java.util.ArrayList;

public class DefaultFileAdapter extends RecyclerView.Adapter<DefaultFileAdapter.DataHolder> {

    private final Context context;
    private final OnClick onClick;
    private ArrayList<FileData> files;
    /**
     * Set again in each onCreateViewHolder from the current UI mode; binding uses it to choose the
     * thumbnail style.
     */
    private boolean isTVDevice;
    /**
     * Applied to each row's focusability on bind; setFocus rebinds every row when it changes.
     */
    private boolean canFocus = true;
    private boolean isMoveMode = false;
    /**
     * Adapter position of the tile picked as the move source, or -1 when none is picked.
     */
    private int startMovingPosition = -1;
    /**
     * Row that requests focus when it is bound; -1 matches no row. The value stays set after use,
     * so that row takes focus again each time it is rebound.
     */
    private int requestFocusPosition = -1;

    public DefaultFileAdapter(Context context, OnClick onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TV mode selects a separate row layout.
        isTVDevice = ((UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        View v = isTVDevice ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_tv, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new DataHolder(v);
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Set on every bind because recycled views keep their last focusability.
        holder.itemView.setFocusable(canFocus);

        // Position 0 is always the add tile, so the entry at index 0 of files is never read here.
        if (position == 0) {
            holder.add_img.setVisibility(View.VISIBLE);
            holder.add_tv.setVisibility(View.VISIBLE);
            holder.filename.setVisibility(View.GONE);
            holder.fileImg.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
        } else {
            holder.add_img.setVisibility(View.GONE);
            holder.add_tv.setVisibility(View.GONE);
            holder.filename.setVisibility(View.VISIBLE);
            holder.fileImg.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.VISIBLE);

            holder.filename.setText(files.get(position).getFilename());
            // TV thumbnails load unchanged; on other devices they go through the
            // RoundedCornerCenterCrop transform.
            if (isTVDevice)
                Glide.with(context).load(files.get(holder.getAdapterPosition()).getPath()).into(holder.fileImg);
            else //normal device will use this
                Glide.with(context).load(files.get(holder.getAdapterPosition()).getPath()).apply(RequestOptions.bitmapTransform(new RoundedCornerCenterCrop(10))).into(holder.fileImg);

            // On TV the delete button is hidden and a long press reports the file instead, except
            // in move mode or on the add tile. Returning true consumes the long press, so no click
            // follows it.
            if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                holder.deleteBtn.setVisibility(View.GONE);
                holder.itemView.setOnLongClickListener(v -> {
                    if (!isMoveMode && holder.getAdapterPosition() != 0) {
                        onClick.onItemLongClick(holder.getAdapterPosition());
                    }
                    return true;
                });
            } else {
                holder.deleteBtn.setOnClickListener(v -> {
                    onClick.deleteFile(holder.getAdapterPosition());
                });
            }
        }

        // A focused tile is scaled to 110% and goes back to normal size when it loses focus, which
        // shows where the D-pad focus is.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
            } else {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
        });

        // In move mode the first click on a file tile records it as the move source and marks it
        // selected. A second click on the selected tile saves the current order of files and
        // clears the source. The add tile ignores clicks in move mode.
        holder.itemView.setOnClickListener(v -> {
            if (isMoveMode) {
                if (position != 0) {
                    if (v.isSelected()) {
                        DatabaseHelper.getInstance().swapMediaFile(files);
                        startMovingPosition = -1;
                    } else
                        startMovingPosition = holder.getAdapterPosition();
                    v.setSelected(!v.isSelected());
                }
            } else
                onClick.onItemClick(holder.getAdapterPosition());
        });

        // Returning true consumes the key, so focus does not move. In move mode up and down are
        // always blocked, left is blocked at position 1 or lower so the add tile can't be reached,
        // and right is blocked at the last file. Outside move mode only the ends block: left at 0
        // and right at files.size() - 1.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (isMoveMode) {
                if (keyCode == KEYCODE_DPAD_UP || keyCode == KEYCODE_DPAD_DOWN) {
                    return true;
                } else if (keyCode == KEYCODE_BACK) {
                    // Back with a picked tile moves the item from its current position back to
                    // where the move started, then leaves move mode.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        moveItem(holder.getAdapterPosition(), startMovingPosition);
                    }
                    setMoveMode(false, -1);
                    return true;
                } else if (keyCode == KEYCODE_DPAD_LEFT)
                    return holder.getAdapterPosition() <= 1;
                else return keyCode == KEYCODE_DPAD_RIGHT && holder.getAdapterPosition() == files.size() - 1;
            } else {
                if (keyCode == KEYCODE_DPAD_LEFT)
                    return holder.getAdapterPosition() == 0;
                else
                    return keyCode == KEYCODE_DPAD_RIGHT && holder.getAdapterPosition() == files.size() - 1;
            }
        });

        // A rebound source tile in move mode takes back its focus and selection, so it stays
        // highlighted after it is redrawn. Every other row is cleared, because recycled views keep
        // their selected state.
        if (isMoveMode && position == startMovingPosition) {
            holder.itemView.requestFocus();
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        // Applies the position given to setRequestFocus.
        if (requestFocusPosition == position)
            holder.itemView.requestFocus();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<FileData> files) {
        // Only stores the list and does not notify, so the caller has to refresh the view.
        // moveItem later reorders this same list.
        this.files = files;
    }

    @Override
    public int getItemCount() {
        if (files == null)
            return 0;
        return files.size();
    }

    public void setFocus(boolean canFocus){
        this.canFocus = canFocus;
        notifyDataSetChanged();
    }

    /**
     * Clamps past-the-end requests to the last row: with 5 entries, a request for 7 focuses row 4.
     * Reads files, so setData must come first. Focus is applied at the next bind.
     */
    public void setRequestFocus(int position) {
        if (position >= files.size())
            requestFocusPosition = files.size() - 1;
        else
            requestFocusPosition = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void moveItem(int fromPosition, int toPosition) {
        // Remove then insert: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B], and notifyItemMoved
        // animates the same shift.
        FileData fileData = files.remove(fromPosition);
        files.add(toPosition, fileData);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setMoveMode(boolean moveMode, int position) {
        isMoveMode = moveMode;
        // Leaving move mode always clears the source; only the given row is redrawn, so it picks
        // up its new selected state.
        startMovingPosition = moveMode ? position : -1;
        notifyItemChanged(position);
    }

    /**
     * Holds the views for both kinds of tile; binding toggles which set is visible.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {
        private final ImageView add_img;
        private final TextView add_tv;

        private final ImageView fileImg;
        private final TextView filename;
        private final ImageButton deleteBtn;

        public DataHolder(View view) {
            super(view);
            add_img = view.findViewById(R.id.add_img);
            add_tv = view.findViewById(R.id.add_tv);

            fileImg = view.findViewById(R.id.file_img);
            filename = view.findViewById(R.id.filename_tv);
            deleteBtn = view.findViewById(R.id.file_delete_btn);
        }
    }

    /**
     * Positions passed to these callbacks are adapter positions, which count the add tile as 0.
     */
    public interface OnClick {
        void onItemClick(int position);

        void deleteFile(int position);

        void onItemLongClick(int position);

        void move(int position);
    }
}
