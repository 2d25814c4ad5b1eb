/*
 * Callback run with a ScreenRouter: it goes back, then opens the change step fixed at
 * construction. Unlike the presenter-based navigators, it reads no presenter state.
 */
package app.accountsettings;

import account.settings.model.AccountChangeStep;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StepNavigator extends Lambda implements Function1 {
    public final AccountChangeStep stepInfo;

    public StepNavigator(AccountChangeStep accountChangeStep) {
        super(1);
        this.stepInfo = accountChangeStep;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        navigate.goBack();
        navigate.openAccountSettingsChange(stepInfo);
        return Unit.INSTANCE;
    }
}
