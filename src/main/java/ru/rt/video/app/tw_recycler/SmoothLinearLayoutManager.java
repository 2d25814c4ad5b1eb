/*
 * Vertical, unreversed linear layout manager. Its smoothScrollToPosition uses a scroller that
 * centers the target item and moves at a speed scaled by screen density.
 */
package ru.rt.video.app.tw_recycler;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(android.content.Context context) {
        // 1 is vertical orientation, and false keeps item order unreversed.
        super(context, 1, false);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(android.content.Context context) {
            super(context);
        }

        // Offset that moves the view's center onto the box's center.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored, and integer division drops halves. Example: box 0..1000
            // and view 100..300 give 500 - 200 = 300, a move down that puts the view's center at
            // 500.
            return ((boxEnd - boxStart) / 2) + boxStart - (((viewEnd - viewStart) / 2) + viewStart);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: 160 dpi gives 50 / 160 = 0.3125, and 320 dpi halves it, so
            // the physical speed stays roughly the same across screens.
            return 50.0f / displayMetrics.densityDpi;
        }
    }


    public SmoothLinearLayoutManager(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call, using the RecyclerView's context.
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
