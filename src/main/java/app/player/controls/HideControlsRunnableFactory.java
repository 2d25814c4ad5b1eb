/*
 * Function0 that produces a new PlayerControlRunnable with action 0, whose run() hides the
 * captured PlayerControlView.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideControlsRunnableFactory extends Lambda<PlayerControlRunnable> implements Function0<PlayerControlRunnable> {
    public final PlayerControlView this$0;

    public HideControlsRunnableFactory(PlayerControlView playerControlView) {
        super(0);
        this.this$0 = playerControlView;
    }

    @Override
    public final PlayerControlRunnable invoke() {
        // Each invoke returns a distinct Runnable instance.
        return new PlayerControlRunnable(this.this$0, 0);
    }
}
