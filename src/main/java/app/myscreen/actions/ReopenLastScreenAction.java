/*
 * Given a ScreenRouter, asks its restartHandler for the restart intent of the router's activity
 * and starts it; MyScreenUpdateConsumer has the view apply this after a validated pin.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReopenLastScreenAction extends Lambda implements Function1 {
    public static final ReopenLastScreenAction INSTANCE = new ReopenLastScreenAction();

    public ReopenLastScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The activity is read from the router at call time, so the intent targets whichever
        // activity the router holds then.
        screenRouter.startIntent(screenRouter.restartHandler.getRestartIntent(screenRouter.getActivity()));
        return Unit.INSTANCE;
    }
}
