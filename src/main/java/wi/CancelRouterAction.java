package wi;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Router callback with no fields for the cancel action of the reset-pin step: goes back to the
 * previous screen.
 */
public final class CancelRouterAction extends Lambda implements Function1 {
    public static final CancelRouterAction INSTANCE = new CancelRouterAction();

    public CancelRouterAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.goBack();
        return Unit.INSTANCE;
    }
}
