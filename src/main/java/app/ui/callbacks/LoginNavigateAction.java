/*
 * Navigation callback that carries a login and password captured at construction and hands both to
 * the router's openDevicesListWithLogin when invoked.
 */
package app.ui.callbacks;

import app.ui.support.ScreenRouter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginNavigateAction extends Lambda implements Function1 {
    public final String login;
    public final String password;

    public LoginNavigateAction(String str, String str2) {
        super(1);
        this.login = str;
        this.password = str2;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // Both values are passed exactly as stored, with no null checks, so nulls reach the router
        // unchanged.
        screenRouter.openDevicesListWithLogin(this.login, this.password);
        return Unit.INSTANCE;
    }
}
