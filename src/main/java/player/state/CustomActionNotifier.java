/*
 * Wraps a custom action and its place view into a one-argument callback that ListenerSet.notifyOf
 * runs once per listener, calling onTrackChanged on each StreamChangeListener with the two
 * captured values.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import playeractions.CustomAction;
import player.controls.StreamChangeListener;
import places.PlaceView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CustomActionNotifier extends Lambda implements Function1 {
    public final CustomAction $customAction;
    public final PlaceView $placeView;

    public CustomActionNotifier(CustomAction customAction, PlaceView placeView) {
        super(1);
        this.$customAction = customAction;
        this.$placeView = placeView;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the set holds anything other than a
        // StreamChangeListener.
        StreamChangeListener streamChangeListener = (StreamChangeListener) obj;
        Intrinsics.checkNotNullParameter(streamChangeListener, "$this$notifyOf");
        streamChangeListener.onTrackChanged(this.$customAction, this.$placeView);
        return Unit.INSTANCE;
    }
}
