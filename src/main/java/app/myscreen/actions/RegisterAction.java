package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler used by CheckSubscriptionAction. It only calls onPause on the given ScreenPresenter,
 * which must be non-null.
 */
public final class RegisterAction extends Lambda implements Function1 {
    public static final RegisterAction INSTANCE = new RegisterAction();

    public RegisterAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onPause();
        return Unit.a;
    }
}
