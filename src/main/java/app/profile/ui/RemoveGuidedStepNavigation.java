/*
 * Shared, stateless navigation action. Invoked with a ScreenRouter, it removes whatever fragment
 * the router holds in the guided step container, the same container the new-profile and
 * edit-profile actions add into.
 */
package app.profile.ui;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;

public final class RemoveGuidedStepNavigation extends Lambda implements Function1 {

    public static final RemoveGuidedStepNavigation INSTANCE = new RemoveGuidedStepNavigation();

    public RemoveGuidedStepNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        screenRouter.removeFragment(R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
