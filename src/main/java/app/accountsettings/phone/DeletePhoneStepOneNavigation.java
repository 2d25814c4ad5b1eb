/*
 * Navigation action that opens the second delete-phone step. It uses the phone from the
 * presenter's phone provider and the text captured at construction.
 */
package app.accountsettings.phone;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class DeletePhoneStepOneNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final DeletePhoneStepOnePresenter this$0;
    public final String $text;

    public DeletePhoneStepOneNavigation(DeletePhoneStepOnePresenter deletePhoneStepOnePresenter, String str) {
        super(1);
        this.this$0 = deletePhoneStepOnePresenter;
        this.$text = str;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter screenRouter2 = screenRouter;
        Intrinsics.checkNotNullParameter(screenRouter2, "$this$navigate");
        // Unlike the change-phone flow, the phone comes from phoneProvider rather than params, and
        // it is read when invoke runs.
        screenRouter2.openAccountSettingsFragment(new AccountChangeStep.DeletePhoneStepTwo(this.this$0.phoneProvider.getPhone(), this.$text));
        return Unit.INSTANCE;
    }
}
