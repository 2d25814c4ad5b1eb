/*
 * A shared one-argument function that calls openTvGuide on the ScreenRouter it receives and
 * returns Unit.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenTvGuideAction extends Lambda implements Function1 {
    public static final OpenTvGuideAction INSTANCE = new OpenTvGuideAction();

    public OpenTvGuideAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // A null router throws here, before openTvGuide runs.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openTvGuide();
        return Unit.INSTANCE;
    }
}
