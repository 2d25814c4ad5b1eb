/*
 * Click handler shared by several player buttons, with the branch fixed by the action code given
 * to the constructor. Code 0 leaves the work to the view's own toggle. Code 1 pauses or resumes
 * the player controller, notifies play/pause listeners, refreshes the controls only when the
 * playing state really changed, and re-applies the control panel's show timeout. Codes 2 and 3
 * notify skip listeners and also re-apply the timeout. Code 4 and every other value notify
 * additional-control listeners without touching the timeout.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.player.controls.PlayerControlView;

import app.player.core.PlayerImpl;

import ru.rt.video.player.view.WinkPlayerView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; 0 to 4 each have their own branch and any other value
     * takes the default one.
     */
    public final int action;
    public final WinkPlayerView playerView;

    public ClickDispatcher(WinkPlayerView winkPlayerView, int i) {
        this.action = i;
        this.playerView = winkPlayerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.playerView.togglePlaybackOnClick();
                return;
            case 1: {
                WinkPlayerView winkPlayerView = this.playerView;
                WinkPlayerView.Companion companion = WinkPlayerView.Companion;
                Intrinsics.checkNotNullParameter(winkPlayerView, "$this_run");
                // Taken before toggling, so the check below refreshes the controls only when pause
                // or play actually changed the state.
                boolean isPlaying = winkPlayerView.getPlayerController().isPlaying();
                PlayerImpl playerController = winkPlayerView.getPlayerController();
                if (playerController.isPlaying()) {
                    playerController.pause();
                } else {
                    playerController.play();
                }
                PlayerControlListeners listeners = winkPlayerView.getListeners();
                // Same set that getPlayPauseClick returns, because index 3 of properties is
                // playPauseClick; the set is created on first use.
                listeners.playPauseClick.c(listeners, PlayerControlListeners.properties[3]).notifyOf(ActionNotifier.instance);
                if (isPlaying != winkPlayerView.getPlayerController().isPlaying()) {
                    winkPlayerView.refreshPlayerControls(false);
                }
                PlayerControlView playerControlView = winkPlayerView.getPlayerControlView();
                if (playerControlView != null) {
                    // Skipped when no control view is attached; otherwise the view's configured
                    // timeout is handed to the panel again.
                    playerControlView.setShowTimeoutMs(winkPlayerView.getControllerShowTimeoutMs());
                    return;
                }
                return;
            }
            case 2: {
                WinkPlayerView winkPlayerView = this.playerView;
                WinkPlayerView.Companion companion = WinkPlayerView.Companion;
                Intrinsics.checkNotNullParameter(winkPlayerView, "$this_run");
                // ScrubNotifier calls onSkipForward on the skip listeners.
                winkPlayerView.getListeners().getSkipControls().notifyOf(ScrubNotifier.instance);
                PlayerControlView playerControlView = winkPlayerView.getPlayerControlView();
                if (playerControlView != null) {
                    playerControlView.setShowTimeoutMs(winkPlayerView.getControllerShowTimeoutMs());
                    return;
                }
                return;
            }
            case 3: {
                WinkPlayerView winkPlayerView = this.playerView;
                WinkPlayerView.Companion companion = WinkPlayerView.Companion;
                Intrinsics.checkNotNullParameter(winkPlayerView, "$this_run");
                // ScrubEndNotifier calls onSkipBackward on the skip listeners.
                winkPlayerView.getListeners().getSkipControls().notifyOf(ScrubEndNotifier.instance);
                PlayerControlView playerControlView = winkPlayerView.getPlayerControlView();
                if (playerControlView != null) {
                    playerControlView.setShowTimeoutMs(winkPlayerView.getControllerShowTimeoutMs());
                    return;
                }
                return;
            }
            case 4: {
                WinkPlayerView winkPlayerView = this.playerView;
                WinkPlayerView.Companion companion = WinkPlayerView.Companion;
                Intrinsics.checkNotNullParameter(winkPlayerView, "$this_run");
                // TransportNotifier calls onStart; no show timeout is re-applied in this branch.
                winkPlayerView.getListeners().getAdditionalControls().notifyOf(TransportNotifier.instance);
                return;
            }
            // Reached by any code other than 0 to 4; TransportStopNotifier calls onStop.
            default: {
                WinkPlayerView winkPlayerView = this.playerView;
                WinkPlayerView.Companion companion = WinkPlayerView.Companion;
                Intrinsics.checkNotNullParameter(winkPlayerView, "$this_run");
                winkPlayerView.getListeners().getAdditionalControls().notifyOf(TransportStopNotifier.instance);
                return;
            }
        }
    }
}
