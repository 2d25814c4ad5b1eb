/*
 * One View.OnClickListener class serves three PlayerView buttons, chosen by the action code given
 * at construction. Action 0 forwards the click to PlayerView.onVolumeIconClick, 1 reports
 * skip-previous and any other value reports skip-next. Both skip paths notify the optional
 * skipActionsListener and then reapply the view's controllerShowTimeoutMs to the custom control
 * view.
 */
package app.player.controls;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ru.rt.video.player.ui.views.PlayerView;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerView playerView;

    public PlayerClickListener(PlayerView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayerView.onVolumeIconClick(this.playerView, view);
                return;
            case 1: {
                // Fails fast if playerView is null; the listener and the control view are each
                // optional and skipped when null.
                Intrinsics.checkNotNullParameter(playerView, "$this_run");
                PlayerView.SkipActionsListener skipActionsListener = playerView.skipActionsListener;
                if (skipActionsListener != null) {
                    skipActionsListener.onSkipPreviousClick();
                }
                PlayerControlView customPlayerControlView = playerView.getCustomPlayerControlView();
                if (customPlayerControlView != null) {
                    // Runs after the listener whether or not one was set.
                    customPlayerControlView.setShowTimeoutMs(playerView.controllerShowTimeoutMs);
                }
                return;
            }
            // Every action other than 0 and 1, not just 2, lands here as skip-next.
            default: {
                Intrinsics.checkNotNullParameter(playerView, "$this_run");
                PlayerView.SkipActionsListener skipActionsListener = playerView.skipActionsListener;
                if (skipActionsListener != null) {
                    skipActionsListener.onSkipNextClick();
                }
                PlayerControlView customPlayerControlView = playerView.getCustomPlayerControlView();
                if (customPlayerControlView != null) {
                    customPlayerControlView.setShowTimeoutMs(playerView.controllerShowTimeoutMs);
                }
                return;
            }
        }
    }
}
