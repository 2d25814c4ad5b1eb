/*
 * Kotlin function object run with a ScreenRouter as receiver; it calls killAndRestartApp(-1) on
 * that router and returns Unit.
 */
package app.promocode.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.support.ScreenRouter;

public final class NavigateBackAction extends Lambda implements Function1 {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    public NavigateBackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        ScreenRouter screenRouter = (ScreenRouter) receiver;
        // A receiver that is not a ScreenRouter fails the cast, and null fails this check.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.killAndRestartApp(-1);
        return Unit.INSTANCE;
    }
}
