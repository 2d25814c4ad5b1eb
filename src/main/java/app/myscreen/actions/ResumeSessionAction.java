package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler used by CheckPlaylistAccessAction. It only calls retry on the given ScreenPresenter,
 * which must be non-null.
 */
public final class ResumeSessionAction extends Lambda implements Function1 {
    public static final ResumeSessionAction INSTANCE = new ResumeSessionAction();

    public ResumeSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.retry();
        return Unit.a;
    }
}
