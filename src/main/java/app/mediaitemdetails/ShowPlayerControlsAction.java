/*
 * View-control callback that turns the player control view on; PlayerViewMediatorAction applies it
 * through the delegate host.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import player.controls.PlayerViewControl;

public final class ShowPlayerControlsAction extends Lambda<Unit> implements Function1<PlayerViewControl, Unit> {

    /**
     * One shared instance, since the action holds no state.
     */
    public static final ShowPlayerControlsAction INSTANCE
            = new ShowPlayerControlsAction();

    public ShowPlayerControlsAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerViewControl it) {
        it.setPlayerControlViewShown(true);

        return Unit.INSTANCE;
    }
}
