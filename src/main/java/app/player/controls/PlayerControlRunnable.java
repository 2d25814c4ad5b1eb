/*
 * Runnable that performs one deferred action on a PlayerControlView, chosen by its action code.
 * HideControlsRunnableFactory passes 0 and UpdateProgressRunnableFactory passes 1.
 */
package app.player.controls;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlRunnable implements Runnable {
    public final int action;
    public final PlayerControlView controlView;

    public PlayerControlRunnable(PlayerControlView controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    // Action 0 hides the controls, any other value refreshes the progress
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Fails fast if the control view is null, before any call on it.
                Intrinsics.checkNotNullParameter(controlView, "this$0");
                controlView.hide();
                return;
            }
            // Any non-zero code, not only 1, refreshes the progress.
            default: {
                Intrinsics.checkNotNullParameter(controlView, "this$0");
                controlView.updateProgress();
                return;
            }
        }
    }
}
