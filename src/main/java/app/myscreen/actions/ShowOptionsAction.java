/*
 * A no-argument function that calls showOptions on the router it was built with.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowOptionsAction extends Lambda implements Function0 {
    public final ScreenRouter router;

    public ShowOptionsAction(ScreenRouter screenRouter) {
        // The router is fixed here, so options open on that router.
        super(0);
        this.router = screenRouter;
    }

    @Override
    public Object invoke() {
        this.router.showOptions();
        return Unit.INSTANCE;
    }
}
