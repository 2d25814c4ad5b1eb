/*
 * Function1 that, applied to a StreamChangeListener, forwards the captured CustomAction and
 * PlaceView to its onTrackChanged and returns Unit.
 */
package ru.rt.video.player.view;

import kotlin.jvm.internal.Intrinsics;

import playeractions.CustomAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import player.controls.StreamChangeListener;

import places.PlaceView;

public final class CustomActionNotifier extends Lambda<Unit> implements Function1<StreamChangeListener, Unit> {
    public final CustomAction $customAction;
    public final PlaceView $placeView;

    public CustomActionNotifier(CustomAction customAction, PlaceView placeView) {
        // super(1) records the lambda's arity of one argument.
        super(1);
        this.$customAction = customAction;
        this.$placeView = placeView;
    }

    @Override
    public Unit invoke(StreamChangeListener streamChangeListener) {
        invoke2(streamChangeListener);
        return Unit.INSTANCE;
    }

    public final void invoke2(StreamChangeListener streamChangeListener) {
        // A null listener fails here, before onTrackChanged is reached.
        Intrinsics.checkNotNullParameter(streamChangeListener, "$this$notifyOf");
        streamChangeListener.onTrackChanged(this.$customAction, this.$placeView);
    }
}
