/*
 * Stateless callback for ListenerSet.notifyOf that calls onHidden on each
 * ControlsVisibilityListener, and PlayerControlCallback sends its shared INSTANCE when controls
 * are hidden.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import player.controls.ControlsVisibilityListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PausedNotifier extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the callback captures nothing.
     */
    public static final PausedNotifier INSTANCE = new PausedNotifier();

    public PausedNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ControlsVisibilityListener controlsVisibilityListener = (ControlsVisibilityListener) obj;
        Intrinsics.checkNotNullParameter(controlsVisibilityListener, "$this$notifyOf");
        controlsVisibilityListener.onHidden();
        return Unit.INSTANCE;
    }
}
