/*
 * Stateless one-argument callback that takes a ScreenPresenter, calls its onPause and returns
 * Unit. openTargetScreen passes the shared INSTANCE to showAction as the presenter setup used
 * before the login screen opens for the collection screen.
 */
package app.ui.support;

import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizationResetAction extends Lambda implements Function1 {
    public static final AuthorizationResetAction INSTANCE = new AuthorizationResetAction();

    public AuthorizationResetAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter authorizationManager = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        authorizationManager.onPause();
        return Unit.INSTANCE;
    }
}
