/*
 * A shared one-argument function that calls openMediaPositions on the ScreenRouter it receives;
 * ShowLoginPromptAction hands it to the view's applyUpdate.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenProfileAction extends Lambda implements Function1 {
    public static final OpenProfileAction INSTANCE = new OpenProfileAction();

    public OpenProfileAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router throws here, before openMediaPositions runs.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openMediaPositions();
        return Unit.INSTANCE;
    }
}
