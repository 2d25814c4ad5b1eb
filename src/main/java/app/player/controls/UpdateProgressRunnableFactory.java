/*
 * Function0 that produces a new PlayerControlRunnable with action 1, whose run() calls
 * updateProgress on the captured PlayerControlView.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateProgressRunnableFactory extends Lambda<PlayerControlRunnable> implements Function0<PlayerControlRunnable> {
    public final PlayerControlView this$0;

    public UpdateProgressRunnableFactory(PlayerControlView playerControlView) {
        super(0);
        this.this$0 = playerControlView;
    }

    @Override
    public final PlayerControlRunnable invoke() {
        return new PlayerControlRunnable(this.this$0, 1);
    }
}
