/*
 * Shared one-argument callback that, given a screen router, shows a guided step with an empty
 * bundle in the guided step container.
 */
package billing.callbacks;

import android.os.Bundle;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;

public final class NavigateToGuidedStepLambda extends Lambda implements Function1 {
    public static final NavigateToGuidedStepLambda INSTANCE = new NavigateToGuidedStepLambda();

    public NavigateToGuidedStepLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a ScreenRouter; anything else fails this cast.
        ScreenRouter screenRouter = (ScreenRouter) obj;
        screenRouter.showGuidedStep(new Bundle(), R.id.guided_step_container, true, null);
        return Unit.INSTANCE;
    }
}
