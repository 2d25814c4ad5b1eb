/*
 * Progress bar that waits before appearing and, once shown, stays up for a minimum time, so very
 * short loads never flash it. show() posts showRunnable after minDelayTime. hide() cancels
 * anything pending and then either hides at once or posts hideRunnable for the rest of
 * minShowTime, measured from showStartTime. Both times come from styled attributes with 500 ms
 * defaults, and every pending callback is dropped on attach and detach.
 */
package com.tordaria.zabava.widgets;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tordaria.zabava.widgets.ProgressVisibilityRunnable;

import app.startup3.ThemeAttributes;

public final class ContentLoadingProgressBar extends ProgressBar {
    public static final int ZERO = 0;
    public final Runnable hideRunnable;
    public final Runnable showRunnable;
    public long minDelayTime;
    public long minShowTime;
    /**
     * Compared with System.currentTimeMillis() in hide(). While it is 0, the elapsed time is the
     * whole epoch time, so hide() acts at once.
     */
    public long showStartTime;

    public ContentLoadingProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Resources.Theme theme = context.getTheme();
        int[] attrs = ThemeAttributes.attributeIds;
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyledAttributes(attrs, R.styleable.ContentLoadingProgressBar, 0, 0)");
        try {
            // Index 1 holds the minimum show time and index 0 the delay; each defaults to 500 ms
            // when the XML or theme does not set it.
            this.minShowTime = obtainStyledAttributes.getInteger(1, 500);
            this.minDelayTime = obtainStyledAttributes.getInteger(0, 500);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            obtainStyledAttributes.recycle();
        }
        // Starts hidden; only the delayed show runnable makes it appear.
        setVisibility(GONE);
        this.hideRunnable = new ProgressVisibilityRunnable(this, ZERO);
        this.showRunnable = new ProgressVisibilityRunnable(this, 1);
    }

    /**
     * Removing both runnables means each new show() or hide() replaces earlier scheduling instead
     * of stacking on it.
     */
    public final void cancelPendingCallbacks() {
        removeCallbacks(this.hideRunnable);
        removeCallbacks(this.showRunnable);
    }

    public final void hide() {
        cancelPendingCallbacks();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.showStartTime;
        long elapsed = currentTimeMillis - startTime;
        long minShow = this.minShowTime;
        // Example: showStartTime 10000, now 10200 and minShowTime 500 give elapsed 200, which is
        // less than 500, so hideRunnable is posted to run in 300 ms.
        if (elapsed >= minShow) {
            setVisibility(GONE);
        } else {
            // Keep the bar visible until the minimum show time has passed
            postDelayed(this.hideRunnable, minShow - elapsed);
        }
    }

    public final void show() {
        // A hide() call made before minDelayTime has passed removes this pending show.
        cancelPendingCallbacks();
        postDelayed(this.showRunnable, this.minDelayTime);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Anything posted before attaching is dropped, so visibility stays as it is until show()
        // or hide() is called again.
        cancelPendingCallbacks();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingCallbacks();
    }

    /**
     * A new value affects only later show() or hide() calls; runnables already posted keep their
     * old delay.
     */
    public final void setMinDelayTime(long minDelayTime) {
        this.minDelayTime = minDelayTime;
    }

    public final void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }
}
