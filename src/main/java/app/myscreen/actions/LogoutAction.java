package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler given to navigateAuthorized by CheckAuthorizationWithPresenterAction. It only calls
 * reloadData on the given ScreenPresenter.
 */
public final class LogoutAction extends Lambda implements Function1 {
    public static final LogoutAction INSTANCE = new LogoutAction();

    public LogoutAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.reloadData();
        return Unit.a;
    }
}
