/*
 * Given a ScreenRouter, performs the same steps as ReopenLastScreenAction: it gets the restart
 * intent for the router's activity from restartHandler and starts it.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReopenLastScreenAltAction extends Lambda implements Function1 {
    public static final ReopenLastScreenAltAction INSTANCE = new ReopenLastScreenAltAction();

    public ReopenLastScreenAltAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The activity is read at call time; a null router has already failed at the check above.
        screenRouter.startIntent(screenRouter.restartHandler.getRestartIntent(screenRouter.getActivity()));
        return Unit.INSTANCE;
    }
}
