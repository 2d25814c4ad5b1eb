package app.myscreen.actions;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

public final class ReopenLastScreenAltAction extends Lambda implements Function1 {
    public static final ReopenLastScreenAltAction INSTANCE = new ReopenLastScreenAltAction();

    public ReopenLastScreenAltAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // Same restart as ReopenLastScreenAction: starts the intent that the router's restart
        // handler builds for its current activity.
        screenRouter.startIntent(screenRouter.restartHandler.getRestartIntent(screenRouter.getActivity()));
        return Unit.a;
    }
}
