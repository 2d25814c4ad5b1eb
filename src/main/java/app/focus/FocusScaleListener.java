/*
 * On each focus change, notifies an optional callback first. It then animates the view's scale up
 * or back to normal and raises or lowers its elevation.
 */
package app.focus;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.regions.ViewScaleAnimator;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final FocusChangeCallback listener;
    public final float scale;
    public final View view;
    public final long duration;

    public FocusScaleListener(FocusChangeCallback focusChangeCallback, float f, View view, long duration) {
        this.listener = focusChangeCallback;
        this.scale = f;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusChangeCallback callback = this.listener;
        float scale = this.scale;
        View view2 = this.view;
        long duration = this.duration;
        Intrinsics.checkNotNullParameter(view2, "$this_applyFocusScale");
        if (callback != null) {
            callback.onFocusChanged(hasFocus);
        }
        // Gaining focus scales to the given factor, e.g. 1.1, and sets elevation 1 so the view
        // draws above siblings at 0; losing focus returns to 1.0 and 0. Scaling uses the view
        // passed in, elevation the captured one.
        if (hasFocus) {
            ViewScaleAnimator.animateScale(view, scale, scale, duration);
            view2.setElevation(1.0f);
            return;
        }
        ViewScaleAnimator.animateScale(view, 1.0f, 1.0f, duration);
        view2.setElevation(0.0f);
    }
}
