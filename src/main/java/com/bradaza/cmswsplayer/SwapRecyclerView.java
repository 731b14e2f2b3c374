/*
 * Lets a selected item be reordered with the D-pad. While an item view is selected, focus
 * navigation moves that item in the adapter instead of moving focus. Unselected views use normal
 * RecyclerView focus search. A move is made only when the item animator is idle and a bounds check
 * against the layout manager's item count passes. The from and to positions then go to whichever
 * of the two supported adapter types is attached.
 */
package com.bradaza.cmswsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.adapter.DefaultFileAdapter;
import com.bradaza.cmswsplayer.adapter.PlaylistContentTvAdapter;

public class SwapRecyclerView extends RecyclerView {

    public SwapRecyclerView(Context context) {
        super(context);
    }

    public SwapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View v, int direction) {
        View newFocus;

        // Selection works as a move mode: a selected view keeps focus and the key press becomes a
        // reorder request.
        if (v.isSelected()) {
            newFocus = swapItemsIfNeeded(v, direction);
        } else {
            newFocus = super.focusSearch(v, direction);
        }
        return newFocus;
    }

    private View swapItemsIfNeeded(View v, int direction) {
        int from = getChildAdapterPosition(v);
        ItemAnimator itemAnimator = getItemAnimator();
        // Key presses that arrive while an item animation runs are dropped rather than queued, so
        // each move starts from a settled layout.
        boolean isIddle = itemAnimator == null || (!itemAnimator.isRunning());
        if (isIddle) {
            if (canMoveInDirection(from, direction)) {
                switch (direction) {
                    // Vertical moves keep the item in place
                    case View.FOCUS_UP:
                    case View.FOCUS_DOWN:
                        moveItem(from, from);
                        break;
                    case View.FOCUS_LEFT:
                        moveItem(from, from - 1);
                        break;
                    case View.FOCUS_RIGHT:
                        moveItem(from, from + 1);
                        break;
                }
            }
        }
        // Returning the same view keeps focus on the selected item, whether or not a move
        // happened.
        return v;
    }

    /**
     * Checks the item's adapter position against the list size. For example, with 5 items, index 4
     * cannot move right (4 < 4 is false) but index 3 can.
     */
    private boolean canMoveInDirection(int currentIndex, int direction) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (direction == View.FOCUS_LEFT) {
            return currentIndex > 1;
        }

        if (direction == View.FOCUS_UP) {
            return currentIndex > 0;
        }

        if (direction == View.FOCUS_RIGHT) {
            return currentIndex < layoutManager.getItemCount() - 1;
        }

        if (direction == View.FOCUS_DOWN) {
            return currentIndex <= layoutManager.getItemCount() - 1;
        }

        return false;
    }

    /**
     * If the adapter is neither of these two types, the move request is ignored.
     */
    private void moveItem(int fromIndex, int toIndex) {
        if (getAdapter() instanceof DefaultFileAdapter) {
            ((DefaultFileAdapter) getAdapter()).moveItem(fromIndex, toIndex);
        } else if (getAdapter() instanceof PlaylistContentTvAdapter) {
            ((PlaylistContentTvAdapter) getAdapter()).moveItem(fromIndex, toIndex);
        }
    }
}
