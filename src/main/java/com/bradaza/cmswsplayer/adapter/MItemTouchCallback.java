/*
 * Lets a RecyclerView reorder the given list by long-press drag while keeping row 0 fixed. Row 0
 * cannot be dragged and no row can be swapped into it. Each accepted move swaps two entries in the
 * list, tells the adapter, and writes the whole reordered list through
 * DatabaseHelper.swapMediaFile. A short vibration marks the start of a drag on any other row.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class MItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * The positions from the adapter index straight into this list, so it has to be the list the
     * adapter displays.
     */
    private final ArrayList<?> list;
    private final Context context;

    public MItemTouchCallback(ArrayList<?> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed only toward START or END, which is horizontal, and row 0 gets no drag
        // flags at all.
        final int dragFlags = viewHolder.getAdapterPosition() == 0 ? 0 : ItemTouchHelper.START | ItemTouchHelper.END;
        // With zero swipe flags no row can be swiped, even though isItemViewSwipeEnabled returns
        // true.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-idle state with a holder means a drag has begun. The 70 ms one-shot vibration is
        // skipped for row 0.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            if (viewHolder.getAdapterPosition() != 0)
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        final int sourcePosition = source.getAdapterPosition();
        final int targetPosition = target.getAdapterPosition();
        // Dragging row 3 onto row 2 swaps list entries 3 and 2, moves the row in the adapter and
        // saves the list order. A source or target at 0 leaves the list unchanged.
        if(targetPosition != 0 && sourcePosition != 0) {
            Collections.swap(list, sourcePosition,targetPosition);
            recyclerView.getAdapter().notifyItemMoved(sourcePosition, targetPosition);
            // swap db
            DatabaseHelper.getInstance().swapMediaFile((ArrayList) list);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
