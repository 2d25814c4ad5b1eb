/*
 * Smooth scroller whose speed per pixel is twice the milliseconds per pixel the base
 * LinearLayoutManager scroller computes, which halves its scroll speed. The layout manager below
 * creates a new one for each smooth scroll.
 */
package ru.rt.video.app.tw_recycler.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedyLinearLayoutManager$FastSmoothScroller extends LinearSmoothScroller {
    public SpeedyLinearLayoutManager$FastSmoothScroller(Context context) {
        super(context);
    }

    // Doubles the time spent per pixel of the default scroller.
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * 2;
    }
}
