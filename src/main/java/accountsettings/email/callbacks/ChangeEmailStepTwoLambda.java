/*
 * Navigation callback for the second change-email step: given a ScreenRouter, it opens the account
 * settings screen at the third change-email step with the presenter's password or SMS code and the
 * text captured at construction.
 */
package accountsettings.email.callbacks;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import account.settings.model.AccountChangeStep;

import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

public final class ChangeEmailStepTwoLambda extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final String $text;
    public final ChangeEmailStepTwoPresenter this$0;

    public ChangeEmailStepTwoLambda(ChangeEmailStepTwoPresenter changeEmailStepTwoPresenter, String text) {
        super(1);
        this.this$0 = changeEmailStepTwoPresenter;
        this.$text = text;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // getPasswordOrSmsCode is read at invoke time, so the value reflects the provider when
        // navigation happens, not when the lambda was created.
        navigate.openAccountSettingsFragment(new AccountChangeStep.ChangeEmailStepThree(this.this$0.emailProvider.getPasswordOrSmsCode(), this.$text));
        return Unit.INSTANCE;
    }
}
