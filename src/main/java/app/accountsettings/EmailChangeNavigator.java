/*
 * Callback run with a ScreenRouter that opens the ChangePasswordStepOne change step for the
 * presenter's email, without calling goBack first. The email is read at invoke time, so it
 * reflects the latest profile load.
 */
package app.accountsettings;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmailChangeNavigator extends Lambda implements Function1 {
    public final AccountSettingsPresenter presenter;

    public EmailChangeNavigator(AccountSettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        navigate.openAccountSettingsChange(new AccountChangeStep.ChangePasswordStepOne(presenter.email));
        return Unit.INSTANCE;
    }
}
