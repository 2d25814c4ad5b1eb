/*
 * A stateless navigation action that removes the fragment held in the guided_step_container view
 * from the ScreenRouter it is given; the shared INSTANCE is all that is needed.
 */
package billing.callbacks;

import app.ui.support.ScreenRouter;

public final class NavigateToGuidedStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NavigateToGuidedStep INSTANCE = new NavigateToGuidedStep();

    public NavigateToGuidedStep() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $receiver = (ScreenRouter) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$this$navigate");
        $receiver.removeFragment(ru.rt.video.app.tw.R.id.guided_step_container);
        return kotlin.Unit.INSTANCE;
    }
}
