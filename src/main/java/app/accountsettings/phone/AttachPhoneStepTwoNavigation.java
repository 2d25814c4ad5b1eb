/*
 * Navigation action that, when invoked with a screen router, opens the third attach-phone step. It
 * carries the password from the presenter's params and the formatted phone captured at
 * construction.
 */
package app.accountsettings.phone;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class AttachPhoneStepTwoNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    /**
     * Captured when the action is built, so step three gets the phone as it was at that moment,
     * not at invoke time.
     */
    public final String $formattedPhone;
    public final AttachPhoneStepTwoPresenter this$0;

    public AttachPhoneStepTwoNavigation(AttachPhoneStepTwoPresenter attachPhoneStepTwoPresenter, String str) {
        super(1);
        this.this$0 = attachPhoneStepTwoPresenter;
        this.$formattedPhone = str;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter screenRouter2 = screenRouter;
        Intrinsics.checkNotNullParameter(screenRouter2, "$this$navigate");
        // The password is read from the presenter's params when invoke runs, not when the action
        // is created.
        screenRouter2.openAccountSettingsFragment(new AccountChangeStep.AttachPhoneStepThree(this.this$0.params.getPassword(), this.$formattedPhone));
        return Unit.INSTANCE;
    }
}
