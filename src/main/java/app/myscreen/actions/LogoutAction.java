/*
 * A shared one-argument function that calls reloadData on the ScreenPresenter it receives;
 * CheckAuthorizationWithPresenterAction passes it to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LogoutAction extends Lambda implements Function1 {
    public static final LogoutAction INSTANCE = new LogoutAction();

    public LogoutAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter fails here, before reloadData runs.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.reloadData();
        return Unit.INSTANCE;
    }
}
