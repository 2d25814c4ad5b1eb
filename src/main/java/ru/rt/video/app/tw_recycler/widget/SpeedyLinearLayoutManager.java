/*
 * Linear layout manager that can hold a scroll target until the adapter has items, and that runs
 * smooth scrolls through the scroller defined above. pendingPosition and pendingOffset are shared
 * state, with -1 meaning nothing is pending. onLayoutChildren consumes them before the base layout
 * runs, and restoring saved state clears them.
 */
package ru.rt.video.app.tw_recycler.widget;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Public and set from outside; -1 means no pending offset.
     */
    public int pendingOffset;
    /**
     * Public and set from outside; -1 means no pending target, which is the value the layout check
     * tests for.
     */
    public int pendingPosition;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.pendingPosition = -1;
        this.pendingOffset = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A pending scroll is applied once the adapter has items to lay out.
        if (this.pendingPosition != -1 && state.getItemCount() > 0) {
            // Scrolling before super.onLayoutChildren lets this same layout pass place the item at
            // the offset. Resetting both fields afterwards makes the jump happen only once.
            scrollToPositionWithOffset(this.pendingPosition, this.pendingOffset);
            this.pendingPosition = -1;
            this.pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Cleared before the base restore so that an older pending target cannot override the
        // restored scroll position on the next layout.
        this.pendingPosition = -1;
        this.pendingOffset = -1;
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context;
        if (recyclerView == null) {
            context = null;
        } else {
            context = recyclerView.getContext();
        }
        // When no RecyclerView is given, the scroller is built with a null context.
        SpeedyLinearLayoutManager$FastSmoothScroller fastSmoothScroller = new SpeedyLinearLayoutManager$FastSmoothScroller(context);
        fastSmoothScroller.setTargetPosition(position);
        startSmoothScroll(fastSmoothScroller);
    }
}
