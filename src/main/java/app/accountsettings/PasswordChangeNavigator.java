/*
 * Callback run with a ScreenRouter: it goes back, then opens the DeleteEmail change step built
 * from the presenter's phone. The phone is read when invoke runs, not at construction, so it
 * reflects the latest profile load.
 */
package app.accountsettings;

import account.settings.model.AccountChangeStep;

import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PasswordChangeNavigator extends Lambda implements Function1 {
    public final AccountSettingsPresenter presenter;

    public PasswordChangeNavigator(AccountSettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        navigate.goBack();
        navigate.openAccountSettingsChange(new AccountChangeStep.DeleteEmail(presenter.phone));
        return Unit.INSTANCE;
    }
}
