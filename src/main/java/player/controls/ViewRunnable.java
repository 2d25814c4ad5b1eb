package player.controls;

import ru.rt.video.player.view.WinkPlayerView;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final WinkPlayerView playerView;

    public ViewRunnable(WinkPlayerView winkPlayerView, int i) {
        this.action = i;
        this.playerView = winkPlayerView;
    }

    @Override
    public final void run() {
        // Action 0 hides the controls at once; any other value runs hideControlsAfterTimeout.
        switch (this.action) {
            case 0:
                WinkPlayerView.hideControls(this.playerView);
                return;
            default:
                WinkPlayerView.hideControlsAfterTimeout(this.playerView);
                return;
        }
    }
}
