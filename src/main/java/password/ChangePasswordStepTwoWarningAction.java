/*
 * A navigation callback that, run on a ScreenRouter, shows the fragment described by the
 * WarningParams captured at construction; ChangePasswordStepTwoConsumer passes it to the view
 * through applyUpdate.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChangePasswordStepTwoWarningAction extends Lambda implements Function1 {
    public final GuidedStepMultipleActionsFragment.WarningParams warningParams;

    public ChangePasswordStepTwoWarningAction(GuidedStepMultipleActionsFragment.WarningParams warningParams2) {
        super(1);
        this.warningParams = warningParams2;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The same params object is shown each time the callback runs.
        screenRouter.showParamFragment(this.warningParams);
        return Unit.INSTANCE;
    }
}
