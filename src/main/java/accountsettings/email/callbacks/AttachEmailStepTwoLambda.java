/*
 * Navigation callback for the second attach-email step: given a ScreenRouter, it opens the account
 * settings screen at the third attach-email step, passing the SMS code from the presenter's
 * argsProvider and the text captured at construction.
 */
package accountsettings.email.callbacks;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import account.settings.model.AccountChangeStep;

import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

public final class AttachEmailStepTwoLambda extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final String $text;
    public final AttachEmailStepTwoPresenter this$0;

    public AttachEmailStepTwoLambda(AttachEmailStepTwoPresenter attachEmailStepTwoPresenter, String text) {
        super(1);
        this.this$0 = attachEmailStepTwoPresenter;
        this.$text = text;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // The SMS code is read when invoke runs, not when the lambda is built, so it reflects the
        // provider's value at navigation time.
        navigate.openAccountSettingsFragment(new AccountChangeStep.AttachEmailStepThree(this.this$0.argsProvider.getSmsCode(), this.$text));
        return Unit.INSTANCE;
    }
}
