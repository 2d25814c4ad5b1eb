package epg.details;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless router action that calls goBack on the given ScreenRouter. It has no fields, so the
 * single INSTANCE can be shared by every caller.
 */
public final class NavigateCloseLambda extends Lambda implements Function1 {
    public static final NavigateCloseLambda INSTANCE = new NavigateCloseLambda();

    public NavigateCloseLambda() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.goBack();
        return Unit.INSTANCE;
    }
}
