/*
 * Turns ad-control view events into calls on the host's controls listener set through shared
 * stateless notifiers: an ad click calls onShown, hiding calls onHidden, and showing calls
 * onReset.
 */
package player.state;

import app.player.controls.PlayerControlView;
import app.playerview.PlayerDelegateHost;

public final class PlayerControlCallback implements PlayerControlView.AdActionListener {
    public final PlayerDelegateHost mediator;

    public PlayerControlCallback(PlayerDelegateHost playerDelegateHost) {
        this.mediator = playerDelegateHost;
    }

    @Override
    public void onAdClicked() {
        this.mediator.getAdListeners().controlsListeners.notifyOf(PlayingNotifier.INSTANCE);
    }

    @Override
    public void onControlsHidden() {
        this.mediator.getAdListeners().controlsListeners.notifyOf(PausedNotifier.INSTANCE);
    }

    @Override
    public void onControlsShown() {
        this.mediator.getAdListeners().controlsListeners.notifyOf(StoppedNotifier.INSTANCE);
    }
}
