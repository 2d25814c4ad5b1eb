package app.myscreen.actions;

import a8.Intrinsics;
import app.auth.ScreenPresenter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Handler used by CheckPurchaseAction. It only calls onViewReady on the given ScreenPresenter,
 * which must be non-null.
 */
public final class MediaPlayerController extends Lambda implements Function1 {
    public static final MediaPlayerController INSTANCE = new MediaPlayerController();

    public MediaPlayerController() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onViewReady();
        return Unit.a;
    }
}
