/*
 * Stateless callback for ListenerSet.notifyOf that calls onShown on each
 * ControlsVisibilityListener, and PlayerControlCallback sends its shared INSTANCE when an ad is
 * clicked.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import player.controls.ControlsVisibilityListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PlayingNotifier extends Lambda implements Function1 {
    public static final PlayingNotifier INSTANCE = new PlayingNotifier();

    public PlayingNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Items must be ControlsVisibilityListener instances, or the cast throws.
        ControlsVisibilityListener controlsVisibilityListener = (ControlsVisibilityListener) obj;
        Intrinsics.checkNotNullParameter(controlsVisibilityListener, "$this$notifyOf");
        controlsVisibilityListener.onShown();
        return Unit.INSTANCE;
    }
}
