/*
 * View-control callback that shows the replay button and the control view and sets the aspect
 * ratio to 16:9.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import player.controls.PlayerViewControl;
import app.error3.AspectRatio;

public final class ResetPlayerViewParamsAction extends Lambda<Unit> implements Function1<PlayerViewControl, Unit> {

    public static final ResetPlayerViewParamsAction INSTANCE = new ResetPlayerViewParamsAction();

    public ResetPlayerViewParamsAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerViewControl it) {
        it.setReplayButtonShown(true);
        it.setPlayerControlViewShown(true);
        // The ratio is reset on every call, whatever it was set to before.
        it.setAspectRatio(AspectRatio.ASPECT_RATIO_16_9);

        return Unit.INSTANCE;
    }
}
