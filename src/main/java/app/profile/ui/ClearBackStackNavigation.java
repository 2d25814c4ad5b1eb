/*
 * Shared, stateless navigation action. Invoked with a ScreenRouter, it calls goBack on the router
 * and returns Unit, so any caller that expects a router callback can be given INSTANCE.
 */
package app.profile.ui;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearBackStackNavigation extends Lambda implements Function1 {

    public static final ClearBackStackNavigation INSTANCE = new ClearBackStackNavigation();

    public ClearBackStackNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        screenRouter.goBack();
        return Unit.INSTANCE;
    }
}
