package app.regions;

import android.view.View;

public final class ViewScaleAnimator {
    /**
     * Starts on the view's property animator; the duration is in milliseconds.
     */
    public static void scaleView(View view, float scaleX, float scaleY, long duration) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
    }

    /** Same as scaleView: animates the view to the given scale over duration milliseconds. */
    public static void animateScale(View view, float scaleX, float scaleY, long duration) {
        scaleView(view, scaleX, scaleY, duration);
    }
}
