/*
 * Single shared function object for a listener set's notifyOf: it casts its argument to
 * TransportListener, fails on null, and calls onStart. ClickDispatcher uses it for action 4 on the
 * additional-control listeners.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TransportNotifier extends Lambda implements Function1 {
    public static final TransportNotifier instance = new TransportNotifier();

    public TransportNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TransportListener transportListener = (TransportListener) obj;
        Intrinsics.checkNotNullParameter(transportListener, "$this$notifyOf");
        transportListener.onStart();
        return Unit.INSTANCE;
    }
}
