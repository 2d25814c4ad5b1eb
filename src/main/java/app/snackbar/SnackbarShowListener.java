/*
 * Animator listener for the bar's show. On start it makes b, and c when visible, fully transparent
 * and fades them in. On end it calls the bar's e.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades the snackbar's message, and its action when visible, in as the show animation starts.
 */
public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public SnackbarShowListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.e();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The bar's d field is cast to SnackbarContentLayout; any other type throws
        // ClassCastException.
        SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.d;
        layout.b.setAlpha(0);
        // The fade begins 70 ms after the start and lasts 180 ms, so the views are fully opaque
        // 250 ms in.
        layout.b.animate().alpha(1f).setDuration(180).setStartDelay(70).start();
        if (layout.c.getVisibility() == View.VISIBLE) {
            layout.c.setAlpha(0);
            layout.c.animate().alpha(1f).setDuration(180).setStartDelay(70).start();
        }
    }
}
