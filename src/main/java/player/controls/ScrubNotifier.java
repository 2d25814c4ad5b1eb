/*
 * Single shared function object for a listener set's notifyOf: it casts its argument to
 * SkipListener, fails on null, and calls onSkipForward. ClickDispatcher passes it to the skip
 * listeners for action 2.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ScrubNotifier extends Lambda implements Function1 {
    public static final ScrubNotifier instance = new ScrubNotifier();

    public ScrubNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SkipListener skipListener = (SkipListener) obj;
        Intrinsics.checkNotNullParameter(skipListener, "$this$notifyOf");
        skipListener.onSkipForward();
        return Unit.INSTANCE;
    }
}
