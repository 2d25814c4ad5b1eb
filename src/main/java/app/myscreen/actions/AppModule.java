package app.myscreen.actions;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * Shared router callback with no fields that opens the purchases screen through openMyPurchases.
 * The argument must be a ScreenRouter.
 */
public final class AppModule extends Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openMyPurchases();
        return Unit.a;
    }
}
