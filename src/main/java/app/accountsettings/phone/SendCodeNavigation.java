/*
 * Navigation action that opens the second attach-phone step with the text captured at
 * construction; unlike the other navigation actions it holds no presenter.
 */
package app.accountsettings.phone;

import account.settings.model.AccountChangeStep;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class SendCodeNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final String $text;

    public SendCodeNavigation(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter screenRouter2 = screenRouter;
        // Throws if invoked with a null router.
        Intrinsics.checkNotNullParameter(screenRouter2, "$this$navigate");
        screenRouter2.openAccountSettingsFragment(new AccountChangeStep.AttachPhoneStepTwo(this.$text));
        return Unit.INSTANCE;
    }
}
