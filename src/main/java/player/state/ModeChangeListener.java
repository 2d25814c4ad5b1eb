/*
 * Forwards player-control mode changes to the host's ad visibility listener set, where a
 * ModeNotifier built for the new mode calls onTrackSelected on each TrackListener.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import app.player.controls.PlayerControlView;
import app.playerview.PlayerDelegateHost;
import app.player.mode.PlayerControlsMode;

public final class ModeChangeListener implements PlayerControlView.PlayerModeListener {
    public final PlayerDelegateHost mediator;

    public ModeChangeListener(PlayerDelegateHost playerDelegateHost) {
        this.mediator = playerDelegateHost;
    }

    @Override
    public void onPlayerModeChanged(PlayerControlsMode playerControlsMode) {
        Intrinsics.checkNotNullParameter(playerControlsMode, "mode");
        // A fresh notifier is built for each change because it captures the mode.
        this.mediator.getAdListeners().visibilityListeners.notifyOf(new ModeNotifier(playerControlsMode));
    }
}
