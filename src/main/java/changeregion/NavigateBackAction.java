/*
 * Singleton navigation action that, given a screen router, steps back one screen and returns Unit;
 * its type matches the router lambda that applyUpdate accepts.
 */
package changeregion;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

public final class NavigateBackAction extends Lambda implements Function1 {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    public NavigateBackAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.goBack();
        return Unit.INSTANCE;
    }
}
