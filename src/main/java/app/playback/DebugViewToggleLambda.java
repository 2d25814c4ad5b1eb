/*
 * Shared stateless function, reached through INSTANCE, that shows the player's debug view exactly
 * when its controls are hidden and hides it when they are shown. It returns Unit.
 */
package app.playback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.controls.PlayerViewControl;
import kotlin.Unit;

public final class DebugViewToggleLambda extends Lambda<Unit> implements Function1<PlayerViewControl, Unit> {
    public static final DebugViewToggleLambda INSTANCE = new DebugViewToggleLambda();

    public DebugViewToggleLambda() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerViewControl playerViewControl) {
        PlayerViewControl changePlayerViewParams = playerViewControl;
        Intrinsics.checkNotNullParameter(changePlayerViewParams, "$this$changePlayerViewParams");
        // The debug state comes from the controls state, not from its own previous value, so
        // repeated calls give the same result.
        changePlayerViewParams.setDebugViewShown(!changePlayerViewParams.isControlsShown());
        return Unit.INSTANCE;
    }
}
