/*
 * Player callback whose only effect is calling mute() on the controller it receives.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class ReleasePlayerAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    /**
     * No state, so one shared instance is reused.
     */
    public static final ReleasePlayerAction INSTANCE = new ReleasePlayerAction();

    public ReleasePlayerAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.mute();

        return Unit.INSTANCE;
    }
}
