/*
 * Animator listener for the bar's hide. On start it sets child views b and c of the content layout
 * to full opacity and fades them to zero over 180 ms, skipping c unless it is visible. On end it
 * calls the bar's d with the stored event code.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades the snackbar's message, and its action when visible, out as the hide animation starts.
 */
public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final int dismissEvent;
    public final BaseTransientBottomBar snackbar;

    public SnackbarHideListener(BaseTransientBottomBar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.d(dismissEvent);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The bar's d field is cast to SnackbarContentLayout; any other type throws
        // ClassCastException.
        SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.d;
        layout.b.setAlpha(1);
        layout.b.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
        if (layout.c.getVisibility() == View.VISIBLE) {
            layout.c.setAlpha(1);
            layout.c.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
        }
    }
}
