/*
 * A shared one-argument function that calls openAccountSettings on the ScreenRouter it receives;
 * ShowEmptyStateAction hands it to the view's applyUpdate.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenAccountSettingsAction extends Lambda implements Function1 {
    public static final OpenAccountSettingsAction INSTANCE = new OpenAccountSettingsAction();

    public OpenAccountSettingsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router throws here, before any screen opens.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openAccountSettings();
        return Unit.INSTANCE;
    }
}
