/*
 * Navigation action that opens the second change-phone step. It passes the current phone from the
 * presenter's params and the text captured when the action was built.
 */
package app.accountsettings.phone;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ChangePhoneStepOneNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final ChangePhoneStepOnePresenter this$0;
    /**
     * Captured at construction and passed unchanged as the second argument of the next step.
     */
    public final String $text;

    public ChangePhoneStepOneNavigation(ChangePhoneStepOnePresenter changePhoneStepOnePresenter, String str) {
        super(1);
        this.this$0 = changePhoneStepOnePresenter;
        this.$text = str;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter screenRouter2 = screenRouter;
        Intrinsics.checkNotNullParameter(screenRouter2, "$this$navigate");
        // The phone is read from params at invoke time, and the check above throws if the action
        // is invoked with a null router.
        screenRouter2.openAccountSettingsFragment(new AccountChangeStep.ChangePhoneStepTwo(this.this$0.params.getPhone(), this.$text));
        return Unit.INSTANCE;
    }
}
