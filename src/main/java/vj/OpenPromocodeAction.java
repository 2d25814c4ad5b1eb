package vj;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Router callback with no fields that opens the promo code screen with no target screen; the settings screen hands it to its presenter's
 * withRouter.
 */
public final class OpenPromocodeAction extends Lambda implements Function1 {
    public static final OpenPromocodeAction INSTANCE = new OpenPromocodeAction();

    public OpenPromocodeAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openPromocodeScreen(null);
        return Unit.INSTANCE;
    }
}
