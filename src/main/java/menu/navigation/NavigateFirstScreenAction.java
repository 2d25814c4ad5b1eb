/*
 * Stateless navigation callback with one shared INSTANCE. Applied to a ScreenRouter, it opens the
 * service list and returns Unit. It holds no link, so the same instance serves every call.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigateFirstScreenAction extends Lambda implements Function1 {
    public static final NavigateFirstScreenAction INSTANCE = new NavigateFirstScreenAction();

    public NavigateFirstScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openServiceList();
        return Unit.INSTANCE;
    }
}
