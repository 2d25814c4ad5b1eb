package app.playback;

import app.error3.AspectRatio;
import function.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;
import player.controls.PlayerViewControl;
import unit.Unit;

/**
 * Applies the captured aspect ratio to a PlayerViewControl; the mode is fixed at construction, so
 * each change needs a new instance.
 */
public final class AspectRatioLambda extends Lambda implements Function1<PlayerViewControl, Unit> {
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
