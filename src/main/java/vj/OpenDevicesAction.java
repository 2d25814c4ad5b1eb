package vj;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Router callback with no fields that opens the list of the account's devices; the settings screen hands it to its presenter's
 * withRouter.
 */
public final class OpenDevicesAction extends Lambda implements Function1 {
    public static final OpenDevicesAction INSTANCE = new OpenDevicesAction();

    public OpenDevicesAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openDevicesList();
        return Unit.INSTANCE;
    }
}
