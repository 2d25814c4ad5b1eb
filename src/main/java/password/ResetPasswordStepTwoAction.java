/*
 * A navigation callback that, run on a ScreenRouter, builds and shows a success warning for the
 * completed password reset from the captured presenter's resource strings;
 * ResetPasswordStepTwoConsumer sends it to the view on a successful response.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.pinview.CoreUtilsKt;
import app.ui.support.ScreenRouter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;
import kotlin.Unit;

public final class ResetPasswordStepTwoAction extends Lambda implements Function1 {
    public final ResetPasswordStepTwoPresenter presenter;

    public ResetPasswordStepTwoAction(ResetPasswordStepTwoPresenter resetPasswordStepTwoPresenter) {
        super(1);
        this.presenter = resetPasswordStepTwoPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The params are built anew on each call, with the success and account settings strings,
        // the message_ok drawable and one action with id 3, the same values
        // ChangePasswordStepTwoConsumer uses.
        screenRouter.showParamFragment(new GuidedStepMultipleActionsFragment.WarningParams(this.presenter.resourceResolver.getString(R.string.change_password_successfully), (String) null, this.presenter.resourceResolver.getString(R.string.account_settings), R.drawable.message_ok, CoreUtilsKt.listOfSingle(new GuidedStepMultipleActionsFragment.GuidedStepAction(3L, R.string.account_settings_complete)), 2));
        return Unit.INSTANCE;
    }
}
