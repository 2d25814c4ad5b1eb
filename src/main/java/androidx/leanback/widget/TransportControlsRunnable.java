/*
 * Runs one of two deferred actions on a playback transport row view holder, chosen by b. A value
 * of 0 starts a zoom-out animation on holder.F; any other value moves focus to the first child of
 * holder.s.
 */
package androidx.leanback.widget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ru.rt.video.app.tw.R;

public final class TransportControlsRunnable implements Runnable {
    public final int b;
    public final PlaybackTransportRowPresenter.ViewHolder c;

    public TransportControlsRunnable(PlaybackTransportRowPresenter.ViewHolder holder, int i) {
        this.b = i;
        this.c = holder;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0: {
                PlaybackTransportRowPresenter.ViewHolder holder = this.c;
                // The animation is loaded anew on each run, using the context of holder.a.
                Animation animation = AnimationUtils.loadAnimation(holder.a.getContext(), R.anim.button_play_pause_zoom_out_animation);
                holder.F.startAnimation(animation);
                return;
            }
            default:
                // Expects holder.s to have at least one child, because getChildAt(0) returns null
                // otherwise.
                this.c.s.getChildAt(0).requestFocus();
                return;
        }
    }
}
