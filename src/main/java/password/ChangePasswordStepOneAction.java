/*
 * A navigation callback, run on a ScreenRouter, that opens the account settings screen at the
 * second password-change step, passing the email from the captured presenter's emailProvider and
 * the text captured at construction.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import account.settings.model.AccountChangeStep;
import app.ui.support.ScreenRouter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChangePasswordStepOneAction extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final ChangePasswordStepOnePresenter presenter;
    public final String text;

    public ChangePasswordStepOneAction(ChangePasswordStepOnePresenter changePasswordStepOnePresenter, String str) {
        super(1);
        this.presenter = changePasswordStepOnePresenter;
        this.text = str;
    }

    @Override
    public Unit invoke(ScreenRouter obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The email is read when the callback runs, not when it is built.
        screenRouter.openAccountSettingsFragment(new AccountChangeStep.ChangePasswordStepTwo(this.presenter.emailProvider.getEmail(), this.text));
        return Unit.INSTANCE;
    }
}
