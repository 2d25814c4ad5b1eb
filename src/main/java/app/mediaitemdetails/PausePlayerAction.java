/*
 * Stateless player callback whose only effect is calling pause() on the controller it receives.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class PausePlayerAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    /**
     * No fields, so this one shared instance can be reused for every pause request.
     */
    public static final PausePlayerAction INSTANCE
            = new PausePlayerAction();

    public PausePlayerAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.pause();

        return Unit.INSTANCE;
    }
}
