/*
 * Stateless one-argument Kotlin lambda, reused through INSTANCE. invoke expects a ScreenRouter:
 * any other type fails the cast and null fails the receiver check. Otherwise the router's login
 * call runs and Unit is returned.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback with no fields that opens the sign-in screen.
 */
public final class OpenLoginAction extends Lambda implements Function1 {
    public static final OpenLoginAction INSTANCE = new OpenLoginAction();

    public OpenLoginAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openLoginScreen();
        return Unit.INSTANCE;
    }
}
