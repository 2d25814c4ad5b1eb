/*
 * Builds a rewind action with two states: index 0 is plain rewind and index 1 is rewind at
 * multiplier 2. It fills parallel arrays of drawables, labels and secondary labels, then registers
 * the media-rewind key.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import app.tv.cards.EnabledAction;
import ru.rt.video.app.tw.R;

public class RewindSpeedAction extends EnabledAction {
    public RewindSpeedAction(Context context) {
        super(R.id.lb_control_fast_rewind);
        Drawable[] drawables = new Drawable[2];
        // Only the first drawable is set; the second slot stays null.
        drawables[0] = TransportControlsRow.c(context, 8);
        this.g = drawables;
        c(0);
        // Both label arrays are sized by b(). The code below writes indexes 0 and 1, so b() must
        // return at least 2.
        String[] labels = new String[b()];
        labels[0] = context.getString(R.string.lb_playback_controls_rewind);
        String[] secondaryLabels = new String[b()];
        // State 0 uses the same plain rewind text for both labels.
        secondaryLabels[0] = labels[0];
        for (int index = 1; index <= 1; index++) {
            // Index 1 gives speed 2, so state 1 is formatted with 2 in both label strings.
            int speed = index + 1;
            labels[index] = context.getResources().getString(R.string.lb_control_display_rewind_multiplier, Integer.valueOf(speed));
            secondaryLabels[index] = context.getResources().getString(R.string.lb_playback_controls_rewind_multiplier, Integer.valueOf(speed));
        }
        this.h = labels;
        c(0);
        this.i = secondaryLabels;
        c(0);
        addKeyCode(KeyEvent.KEYCODE_MEDIA_REWIND);
    }
}
