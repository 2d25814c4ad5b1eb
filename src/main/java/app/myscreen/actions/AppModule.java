/*
 * A shared one-argument function that takes a ScreenRouter and opens its purchases screen through
 * openMyPurchases.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AppModule extends Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router fails here with an exception, before any navigation starts.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openMyPurchases();
        return Unit.INSTANCE;
    }
}
