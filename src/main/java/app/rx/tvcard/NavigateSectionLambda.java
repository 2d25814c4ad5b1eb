/*
 * Navigation step that sends the router back one screen. It keeps no state, so the one shared
 * INSTANCE can serve every caller.
 */
package app.rx.tvcard;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateSectionLambda extends Lambda implements Function1 {
    public static final NavigateSectionLambda INSTANCE = new NavigateSectionLambda();

    public NavigateSectionLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.goBack();
        return Unit.INSTANCE;
    }
}
