package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler used by NavigateWithPresenterAction. It only calls onResume on the given
 * ScreenPresenter, which must be non-null.
 */
public final class AccountInfoRouter extends Lambda implements Function1 {
    public static final AccountInfoRouter INSTANCE = new AccountInfoRouter();

    public AccountInfoRouter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onResume();
        return Unit.a;
    }
}
