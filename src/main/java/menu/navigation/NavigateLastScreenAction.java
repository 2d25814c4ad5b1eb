/*
 * Stateless navigation callback with one shared INSTANCE. Applied to a ScreenRouter, it opens the
 * settings screen and returns Unit. Because it carries no state, the single instance can be reused
 * for every navigation.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigateLastScreenAction extends Lambda implements Function1 {
    public static final NavigateLastScreenAction INSTANCE = new NavigateLastScreenAction();

    public NavigateLastScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openSettings();
        return Unit.INSTANCE;
    }
}
