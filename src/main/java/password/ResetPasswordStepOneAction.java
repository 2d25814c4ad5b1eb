/*
 * A navigation callback, run on a ScreenRouter, that opens the account settings screen at the
 * second password-reset step with the email from the captured presenter's emailProvider and the
 * text captured at construction.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import account.settings.model.AccountChangeStep;
import app.ui.support.ScreenRouter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetPasswordStepOneAction extends Lambda implements Function1 {
    public final ResetPasswordStepOnePresenter presenter;
    public final String text;

    public ResetPasswordStepOneAction(ResetPasswordStepOnePresenter resetPasswordStepOnePresenter, String str) {
        super(1);
        this.presenter = resetPasswordStepOnePresenter;
        this.text = str;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The email is fetched when the callback runs; the text is passed on as given.
        screenRouter.openAccountSettingsFragment(new AccountChangeStep.ResetPasswordStepTwo(this.presenter.emailProvider.getEmail(), this.text));
        return Unit.INSTANCE;
    }
}
