/*
 * Single shared function object for a listener set's notifyOf: it casts its argument to
 * TransportListener, fails on null, and calls onStop. ClickDispatcher uses it for any action other
 * than 0 to 4 on the additional-control listeners.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TransportStopNotifier extends Lambda implements Function1 {
    public static final TransportStopNotifier instance = new TransportStopNotifier();

    public TransportStopNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TransportListener transportListener = (TransportListener) obj;
        Intrinsics.checkNotNullParameter(transportListener, "$this$notifyOf");
        transportListener.onStop();
        return Unit.INSTANCE;
    }
}
