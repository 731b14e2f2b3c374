/*
 * Makes D-pad navigation reorder a TV row: when the focused child is already selected, a direction
 * key moves it through the adapter instead of moving focus. Only DefaultFileAdapter and
 * PlaylistContentTvAdapter are reordered; with any other adapter, a selected child simply keeps
 * focus.
 */
package com.bradaza.cmswsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.adapter.DefaultFileAdapter;
import com.bradaza.cmswsplayer.adapter.PlaylistContentTvAdapter;

public class SwapHorizontalGridView extends HorizontalGridView {
    public SwapHorizontalGridView(Context context) {
        super(context);
    }

    public SwapHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwapHorizontalGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    public View focusSearch(View focused, int direction) {
        // Returning the same view keeps focus on it, so the moved item stays focused as it changes
        // position.
        if (focused.isSelected()) {
            // if the focused item is already selected, instead of changing focus, we'll swap items.
            return swapItemsIfNeeded(focused, direction);
        }
        return super.focusSearch(focused, direction);
    }

    private View swapItemsIfNeeded(View focused, int direction) {
        // Adapter position of the focused child; the bounds check below works on this index.
        int pos = getChildAdapterPosition(focused);
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();

        if (itemAnimator != null && itemAnimator.isRunning()) {
            // skip while an item move is animating
            return focused;
        }

        if (!canMoveInDirection(pos, direction)) {
            // it would be out of bounds
            return focused;
        }

        // Up and down pass the same index as source and target, while left and right target the
        // neighbouring index.
        if (direction == FOCUS_DOWN) {
            moveItem(pos, pos);

        } else if (direction == FOCUS_UP) {
            moveItem(pos, pos);

        } else if (direction == FOCUS_LEFT) {
            moveItem(pos, pos - 1);

        } else if (direction == FOCUS_RIGHT) {
            moveItem(pos, pos + 1);

        }

        return focused;
    }

    /**
     * Moving left is allowed only from index 2 onward, and moving right stops at the last index.
     * Up needs an index above 0, and down accepts any index up to the last one.
     */
    private boolean canMoveInDirection(int pos, int direction) {
        final LayoutManager lm = getLayoutManager();

        if (direction == View.FOCUS_LEFT) {
            return pos > 1;

        } else if (direction == View.FOCUS_UP) {
            return pos > 0;

        } else if (direction == View.FOCUS_RIGHT) {
            return pos < lm.getItemCount() - 1;

        } else {
            return direction == View.FOCUS_DOWN && pos <= lm.getItemCount() - 1;

        }
    }

    /**
     * Dispatches by adapter type because the two adapters share no common moveItem type in this
     * code.
     */
    private void moveItem(int fromPosition, int targetPosition) {
        if (this.getAdapter() instanceof DefaultFileAdapter) {
            ((DefaultFileAdapter) this.getAdapter()).moveItem(fromPosition, targetPosition);
        } else if (this.getAdapter() instanceof PlaylistContentTvAdapter) {
            ((PlaylistContentTvAdapter) this.getAdapter()).moveItem(fromPosition, targetPosition);
        }
    }
}
