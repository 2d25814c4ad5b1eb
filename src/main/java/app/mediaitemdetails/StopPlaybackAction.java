/*
 * Player callback whose only effect is calling unmute() on the controller it is given.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class StopPlaybackAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    /**
     * No state, so one shared instance is reused.
     */
    public static final StopPlaybackAction INSTANCE
            = new StopPlaybackAction();

    public StopPlaybackAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.unmute();

        return Unit.INSTANCE;
    }
}
