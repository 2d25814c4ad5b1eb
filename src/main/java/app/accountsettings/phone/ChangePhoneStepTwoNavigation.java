/*
 * Navigation action that opens the third change-phone step. It uses the formatted phone given at
 * construction and the confirm code read from the presenter's step callbacks.
 */
package app.accountsettings.phone;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ChangePhoneStepTwoNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final String $formattedPhone;
    public final ChangePhoneStepTwoPresenter this$0;

    /**
     * Takes the phone first and the presenter second, the reverse order of the other
     * presenter-holding navigation actions here.
     */
    public ChangePhoneStepTwoNavigation(String str, ChangePhoneStepTwoPresenter changePhoneStepTwoPresenter) {
        super(1);
        this.$formattedPhone = str;
        this.this$0 = changePhoneStepTwoPresenter;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter screenRouter2 = screenRouter;
        Intrinsics.checkNotNullParameter(screenRouter2, "$this$navigate");
        // The confirm code is fetched when invoke runs, so it reflects whatever the callbacks hold
        // at navigation time.
        screenRouter2.openAccountSettingsFragment(new AccountChangeStep.ChangePhoneStepThree(this.$formattedPhone, this.this$0.stepCallbacks.getConfirmCode()));
        return Unit.INSTANCE;
    }
}
