/*
 * Stateless callback for ListenerSet.notifyOf that calls onReset on each
 * ControlsVisibilityListener, and PlayerControlCallback sends its shared INSTANCE when controls
 * are shown.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import player.controls.ControlsVisibilityListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StoppedNotifier extends Lambda implements Function1 {
    public static final StoppedNotifier INSTANCE = new StoppedNotifier();

    public StoppedNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ControlsVisibilityListener controlsVisibilityListener = (ControlsVisibilityListener) obj;
        Intrinsics.checkNotNullParameter(controlsVisibilityListener, "$this$notifyOf");
        // Returns Unit because Function1 needs a result, and notifyOf discards it.
        controlsVisibilityListener.onReset();
        return Unit.INSTANCE;
    }
}
