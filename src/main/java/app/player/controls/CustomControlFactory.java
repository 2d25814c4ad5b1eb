/*
 * Function0 that creates a new ComponentListener bound to the captured PlayerControlView each time
 * it is invoked.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomControlFactory extends Lambda<PlayerControlView.ComponentListener>
        implements Function0<PlayerControlView.ComponentListener> {
    public final PlayerControlView this$0;

    public CustomControlFactory(PlayerControlView playerControlView) {
        super(0);
        this.this$0 = playerControlView;
    }

    @Override
    public final PlayerControlView.ComponentListener invoke() {
        // Qualified inner-class creation makes this$0 the listener's outer instance, not this
        // factory.
        return this.this$0.new ComponentListener();
    }
}
