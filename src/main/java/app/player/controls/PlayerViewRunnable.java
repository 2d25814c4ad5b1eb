/*
 * Runnable that runs one of two PlayerView hide routines, chosen by the action code given at
 * construction.
 */
package app.player.controls;

import ru.rt.video.player.ui.views.PlayerView;

public final class PlayerViewRunnable implements Runnable {
    public final int action;
    public final PlayerView playerView;

    public PlayerViewRunnable(PlayerView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Code 0 hides through hideControlsAndNotify; every other code uses
            // hidePlayerControls.
            case 0:
                PlayerView.hideControlsAndNotify(this.playerView);
                return;
            default:
                PlayerView.hidePlayerControls(this.playerView);
                return;
        }
    }
}
