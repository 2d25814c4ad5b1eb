/*
 * Kotlin one-argument function that, applied to a ScreenRouter, opens the service screen for the
 * service it captured and returns Unit.
 */
package app.purchase.info;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;



import ru.rt.video.app.networkdata.data.Service;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

public final class NavigateToServiceAction extends Lambda implements Function1 {
    public final Service service;

    public NavigateToServiceAction(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        Intrinsics.checkNotNullExpressionValue(service, "it");
        // Opens the screen with a null second argument and a false flag; the captured service must
        // be non-null.
        screenRouter.showServiceScreen(service, null, false);
        return Unit.INSTANCE;
    }
}
