/*
 * Shared, stateless navigation action. Invoked with a ScreenRouter, it opens the router's default
 * screen with the same call that RestartAppNavigation uses as its fallback, and returns Unit.
 */
package app.profile.ui;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoBackNavigation extends Lambda implements Function1 {

    public static final GoBackNavigation INSTANCE = new GoBackNavigation();

    public GoBackNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        ScreenRouter.openDefaultScreen$default(screenRouter, null, 0, 3);
        return Unit.INSTANCE;
    }
}
