/*
 * A shared one-argument function that opens the main menu on the ScreenRouter it receives and
 * returns Unit.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenMainMenuAction extends Lambda implements Function1 {
    public static final OpenMainMenuAction INSTANCE = new OpenMainMenuAction();

    public OpenMainMenuAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router throws here, before openMainMenu is called.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openMainMenu();
        return Unit.INSTANCE;
    }
}
