package app.ui.callbacks;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import yl.Unit;

/**
 * This action holds no state, so the single shared INSTANCE is reused. All it does is ask the
 * router to go back.
 */
public final class GuidedStepNavigator extends Lambda implements Function1<ScreenRouter, Unit> {
    public static final GuidedStepNavigator INSTANCE = new GuidedStepNavigator();

    public GuidedStepNavigator() {
        super(1);
    }

    @Override // jm.Function1
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.k(navigate, "$this$navigate");
        ScreenRouter.goBack$default(navigate, null, 0, 3);
        return Unit.INSTANCE;
    }
}
