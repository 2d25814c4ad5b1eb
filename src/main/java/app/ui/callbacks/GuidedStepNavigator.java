/*
 * Stateless navigation step, shared through INSTANCE, that asks the ScreenRouter it receives to go
 * back with default arguments and keeps nothing between calls.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GuidedStepNavigator extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public static final GuidedStepNavigator INSTANCE = new GuidedStepNavigator();

    public GuidedStepNavigator() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        // Throws on a null router before navigating.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        ScreenRouter.goBack$default(navigate, null, 0, 3);
        return Unit.INSTANCE;
    }
}
