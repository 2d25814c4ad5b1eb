/*
 * Runnable whose action code picks one of three steps. Code 0 hides the player controls at once,
 * code 2 requests focus for the target view, and any other code schedules a hide after the
 * controller's show timeout.
 */
package player.controls;

import ru.rt.video.player.view.WinkPlayerView;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final WinkPlayerView playerView;

    public final android.view.View target;

    /**
     * Leaves playerView null, so this form suits only action 2; action 0 and the default branch
     * both dereference playerView.
     */
    public ViewRunnable(android.view.View view, int i) {
        this.action = i;
        this.playerView = null;
        this.target = view;
    }

    public ViewRunnable(WinkPlayerView winkPlayerView, int i) {
        this.target = winkPlayerView;
        this.action = i;
        this.playerView = winkPlayerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.playerView.hidePlayerControls();
                return;
            case 2:
                // action 2 moves focus to the given view
                this.target.requestFocus();
                return;
            default:
                this.playerView.postDelayed(this.playerView::hidePlayerControls, this.playerView.getControllerShowTimeoutMs());
                return;
        }
    }
}
