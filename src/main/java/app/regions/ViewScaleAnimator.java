package app.regions;

import android.view.View;

public final class ViewScaleAnimator {
    /**
     * Starts on the view's property animator; the duration is in milliseconds.
     */
    public static void scaleView(View view, float scaleX, float scaleY, long duration) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
    }
}
