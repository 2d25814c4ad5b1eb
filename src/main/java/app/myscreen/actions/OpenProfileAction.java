package app.myscreen.actions;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Opens the media positions screen. ShowLoginPromptAction applies this shared instance to the
 * view.
 */
public final class OpenProfileAction extends Lambda implements Function1 {
    public static final OpenProfileAction INSTANCE = new OpenProfileAction();

    public OpenProfileAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openMediaPositions();
        return Unit.a;
    }
}
