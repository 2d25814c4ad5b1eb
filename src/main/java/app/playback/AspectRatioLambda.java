/*
 * Function applied to a PlayerViewControl that sets its aspect ratio to the value captured at
 * construction and returns Unit. PlayerModeLambda builds one with the resolved ratio and passes it
 * to withPlayerViewDelegate.
 */
package app.playback;

import app.error3.AspectRatio;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.controls.PlayerViewControl;
import kotlin.Unit;

public final class AspectRatioLambda extends Lambda<Unit> implements Function1<PlayerViewControl, Unit> {
    /**
     * Never reassigned, so every call applies the same ratio.
     */
    public final AspectRatio $aspectRatioMode;

    public AspectRatioLambda(AspectRatio aspectRatio) {
        super(1);
        this.$aspectRatioMode = aspectRatio;
    }

    @Override
    public Unit invoke(PlayerViewControl playerViewControl) {
        PlayerViewControl changePlayerViewParams = playerViewControl;
        Intrinsics.checkNotNullParameter(changePlayerViewParams, "$this$changePlayerViewParams");
        changePlayerViewParams.setAspectRatio(this.$aspectRatioMode);
        return Unit.INSTANCE;
    }
}
