/*
 * Notifier function that, unlike the single-instance notifiers, carries a visibility int set at
 * construction. Invoking it casts the argument to VisibilityListener, checks that it is non-null,
 * and passes the stored value to onVisibilityChanged.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VisibilityNotifier extends Lambda implements Function1 {
    public final int visibility;

    public VisibilityNotifier(int i) {
        super(1);
        this.visibility = i;
    }

    @Override
    public Object invoke(Object obj) {
        VisibilityListener visibilityListener = (VisibilityListener) obj;
        Intrinsics.checkNotNullParameter(visibilityListener, "$this$notifyOf");
        visibilityListener.onVisibilityChanged(this.visibility);
        return Unit.INSTANCE;
    }
}
