package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler used by CheckMyScreenAccessAction. It only calls refresh on the given ScreenPresenter,
 * which must be non-null.
 */
public final class ClearSessionAction extends Lambda implements Function1 {
    public static final ClearSessionAction INSTANCE = new ClearSessionAction();

    public ClearSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.refresh();
        return Unit.a;
    }
}
