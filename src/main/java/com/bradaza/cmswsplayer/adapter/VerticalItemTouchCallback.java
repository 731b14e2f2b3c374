/*
 * Lets RecyclerView rows be reordered by vertical drag. Each move swaps entries in a shared list,
 * moves the rows on screen and saves the new order through DatabaseHelper. Swiping is off and
 * long-press dragging is disabled, so the owner must start a drag, for example through
 * ItemTouchHelper.startDrag. A short vibration marks the start of a drag.
 */
package com.bradaza.cmswsplayer.adapter;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class VerticalItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * This must be the same list the adapter displays, so the swapped entries and the rows on
     * screen stay in step.
     */
    private final ArrayList<?> list;
    private final Context context;

    public VerticalItemTouchCallback(ArrayList<?> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        final int fromPos = source.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        Collections.swap(list, fromPos, toPos);
        recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
        // The whole list is saved on every onMove call, not once when the drag ends.
        DatabaseHelper.getInstance().swapContent((ArrayList) this.list);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {}
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swipe has no directions, so any non-idle state with a holder means a drag has begun; the
        // vibration lasts 70 ms.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(70,VibrationEffect.DEFAULT_AMPLITUDE));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

}
