/*
 * A shared one-argument function that calls openSettings on the ScreenRouter it receives and
 * returns Unit.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenSettingsAction extends Lambda implements Function1 {
    public static final OpenSettingsAction INSTANCE = new OpenSettingsAction();

    public OpenSettingsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router throws here, before openSettings runs.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openSettings();
        return Unit.INSTANCE;
    }
}
