/*
 * Single shared function object for a listener set's notifyOf: it casts its argument to
 * Refreshable, fails on null through the Kotlin parameter check, calls refresh and returns Unit.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NotifyInvoker extends Lambda implements Function1 {
    public static final NotifyInvoker instance = new NotifyInvoker();

    public NotifyInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Refreshable refreshable = (Refreshable) obj;
        Intrinsics.checkNotNullParameter(refreshable, "$this$notifyOf");
        refreshable.refresh();
        return Unit.INSTANCE;
    }
}
