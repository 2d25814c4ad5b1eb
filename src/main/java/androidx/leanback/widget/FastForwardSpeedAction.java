/*
 * Builds the fast forward control action from a two-slot icon array, a plain label plus one
 * multiplier label for each later state, and a secondary label array. Its first icon comes from
 * the theme's playback icons at index 1. It also binds the media fast-forward key to the action.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import ru.rt.video.app.tw.R;

/**
 * An action for controlling fast forward.
 */
public class FastForwardSpeedAction extends app.tv.cards.EnabledAction {

    public FastForwardSpeedAction(final Context context) {
        super(R.id.lb_control_fast_forward);
        final Drawable[] drawables = new Drawable[2];
        drawables[0] = TransportControlsRow.c(context, 1);
        this.g = drawables;
        this.c(0);
        final String[] labels = new String[this.b()];
        labels[0] = context.getString(R.string.lb_playback_controls_fast_forward);
        final String[] secondaryLabels = new String[this.b()];
        secondaryLabels[0] = labels[0];
        for (int i = 1; i <= 1; ++i) {
            // For i = 1 the format argument is i + 1 = 2, so state 1 gets the multiplier strings
            // while state 0 keeps the plain fast forward text in both arrays.
            labels[i] = context.getResources().getString(R.string.lb_control_display_fast_forward_multiplier, new Object[] {i + 1});
            secondaryLabels[i] = context.getResources().getString(R.string.lb_playback_controls_fast_forward_multiplier, new Object[] {i + 1});
        }
        this.h = labels;
        this.c(0);
        this.i = secondaryLabels;
        this.c(0);
        this.addKeyCode(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
    }
}
