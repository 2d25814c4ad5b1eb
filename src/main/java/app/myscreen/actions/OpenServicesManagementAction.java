/*
 * Stateless Function1 lambda shared as INSTANCE. invoke casts its single argument to the router,
 * rejects null under the receiver name, opens the service list and returns Unit.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback with no fields that opens the list of services to manage.
 */
public final class OpenServicesManagementAction extends Lambda implements Function1 {
    public static final OpenServicesManagementAction INSTANCE = new OpenServicesManagementAction();

    public OpenServicesManagementAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openServiceList();
        return Unit.INSTANCE;
    }
}
