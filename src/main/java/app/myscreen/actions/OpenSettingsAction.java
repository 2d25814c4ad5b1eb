package app.myscreen.actions;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Shared router callback with no fields that opens settings. The argument must be a non-null
 * ScreenRouter.
 */
public final class OpenSettingsAction extends Lambda implements Function1 {
    public static final OpenSettingsAction INSTANCE = new OpenSettingsAction();

    public OpenSettingsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openSettings();
        return Unit.a;
    }
}
