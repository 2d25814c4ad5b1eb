/*
 * Two-argument callback that takes a custom action and a place view, checks both are non-null, and
 * fans them out through CustomActionNotifier to every listener in the host's custom-action set.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import playeractions.CustomAction;
import app.playerview.PlayerDelegateHost;
import player.controls.PlayerControlListeners;
import places.PlaceView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PlaybackActionHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final PlayerDelegateHost $mediator;

    public PlaybackActionHandler(PlayerDelegateHost playerDelegateHost) {
        super(2);
        this.$mediator = playerDelegateHost;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Arguments arrive as Object, so the casts throw ClassCastException for other types, and
        // the null checks come after the casts because casting null succeeds.
        CustomAction customAction = (CustomAction) obj;
        PlaceView placeView = (PlaceView) obj2;
        Intrinsics.checkNotNullParameter(customAction, "customAction");
        Intrinsics.checkNotNullParameter(placeView, "placeView");
        PlayerControlListeners listeners = this.$mediator.getListeners();
        // Resolve the delegated listener set and notify every listener in it
        listeners.getCustomActions().notifyOf(new CustomActionNotifier(customAction, placeView));
        return Unit.INSTANCE;
    }
}
