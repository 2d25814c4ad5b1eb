/*
 * Single shared function object passed to a listener set's notifyOf: it casts its argument to
 * ActionListener, fails on null through the Kotlin parameter check, calls onAction and returns
 * Unit.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ActionNotifier extends Lambda implements Function1 {
    public static final ActionNotifier instance = new ActionNotifier();

    public ActionNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ActionListener actionListener = (ActionListener) obj;
        Intrinsics.checkNotNullParameter(actionListener, "$this$notifyOf");
        actionListener.onAction();
        return Unit.INSTANCE;
    }
}
