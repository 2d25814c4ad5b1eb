/*
 * Delegate-host callback that runs ShowPlayerControlsAction on the host's player view delegate,
 * turning its control view on.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.playerview.PlayerDelegateHost;

public final class PlayerViewMediatorAction extends Lambda<Unit> implements Function1<PlayerDelegateHost,
        Unit> {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final PlayerViewMediatorAction INSTANCE
            = new PlayerViewMediatorAction();

    public PlayerViewMediatorAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerDelegateHost it) {
        it.withPlayerViewDelegate(ShowPlayerControlsAction.INSTANCE);

        return Unit.INSTANCE;
    }
}
