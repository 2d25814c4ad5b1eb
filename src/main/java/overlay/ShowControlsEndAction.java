package overlay;

import ru.rt.video.player.ui.views.PlayerProgressView;
import ru.rt.video.player.ui.views.PlayerView;

/**
 * Runs when the controls overlay has faded in: the controls are shown, until hidden when
 * shouldShow is set (timeout 0), otherwise for the view's show timeout, and they count as visible
 * from then on.
 */
public final class ShowControlsEndAction implements Runnable {
    public final PlayerView playerView;
    public final boolean shouldShow;

    public ShowControlsEndAction(PlayerView playerView, boolean shouldShow) {
        this.playerView = playerView;
        this.shouldShow = shouldShow;
    }

    @Override
    public void run() {
        PlayerProgressView controls = this.playerView.customPlayerControlView;
        if (controls != null) {
            controls.setShowTimeoutMs(this.shouldShow ? 0 : this.playerView.controllerShowTimeoutMs);
            controls.show();
        }
        this.playerView.setPlayerControlsIsVisible(true);
    }
}
