/*
 * Given a ScreenRouter, opens the account settings screen at the second attach-email step with the
 * text captured at construction; it holds no presenter reference.
 */
package accountsettings.email.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import account.settings.model.AccountChangeStep;

import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

public final class ShowTextLambda extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final String $text;

    public ShowTextLambda(String text) {
        super(1);
        this.$text = text;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        // Throws on a null router before any navigation happens.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.openAccountSettingsFragment(new AccountChangeStep.AttachEmailStepTwo(this.$text));
        return Unit.INSTANCE;
    }
}
