/*
 * Runs the first step of a password change. The view applies the password transformation, shows a
 * prompt for the current password with the account email filled in, and offers three actions.
 * Confirmed text goes to settingsInteractor.checkPassword, whose success and error reach
 * CallbackConsumer and ResultConsumer, and the subscription is registered through addDisposable.
 * Action 2 steps back through ChangePasswordStepOneBackAction, and action 3 opens the
 * reset-password first step for the same email. Both of these reach the router only through the
 * view's applyUpdate.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import app.cache.CallbackConsumer;

import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import kotlin.Unit;

import app.dispatch.ResultConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

@InjectViewState
public final class ChangePasswordStepOnePresenter extends AccountSettingsChangePresenter {
    public final ResourceResolver resourceResolver;
    /**
     * Supplies the email for the prompt and for the reset-password screen. It is read each time it
     * is needed rather than copied here.
     */
    public final AccountChangeStep.ChangePasswordStepOne emailProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public ChangePasswordStepOnePresenter(ResourceResolver resourceResolver, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangePasswordStepOne emailProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.emailProvider = emailProvider;
    }

    /**
     * Rebuilds the whole view on each call: the password transformation, the prompt with the email
     * formatted into R.string.change_password_your_email, and a three-action list. The ids 1, 2
     * and 3 in that list are the values onActionSelected compares against. The trailing 1L is the
     * id of the first action.
     */
    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ((ChangeSettingsView) getViewState()).applyPasswordTransformation();
        ((ChangeSettingsView) getViewState()).showStepInfo(this.resourceResolver.getString(R.string.change_password_enter_old_password), this.resourceResolver.getFormattedString(R.string.change_password_your_email, this.emailProvider.getEmail()));
        ((ChangeSettingsView) getViewState()).showActions(CollectionsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(3L, R.string.reset_password, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.cancel, false, 0, 12)), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The entered text goes both to checkPassword and to CallbackConsumer, so the success path
        // still has the password the user typed. ResultConsumer receives only the presenter.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.checkPassword(text), this.rxSchedulersAbs)).subscribe(new CallbackConsumer(this, text), new ResultConsumer(this)));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Only ids 2 and 3 have branches. Id 1, built with R.string.login_next, and any other id
        // do nothing here.
        if (actionId == 2) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ChangePasswordStepOneBackAction.INSTANCE);
        } else if (actionId == 3) {
            // The local class captures the enclosing presenter, so the email is read from
            // emailProvider only when the view runs the update and the router is supplied. That
            // email then seeds a new ResetPasswordStepOne screen.
            final class NavigateToResetPasswordStepOne extends Lambda implements Function1 {
                public NavigateToResetPasswordStepOne() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    ScreenRouter navigate = (ScreenRouter) obj;
                    Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
                    navigate.openScreen(new AccountChangeStep.ResetPasswordStepOne(ChangePasswordStepOnePresenter.this.emailProvider.getEmail()));
                    return Unit.INSTANCE;
                }
            }

            ((ChangeSettingsView) getViewState()).applyUpdate(new NavigateToResetPasswordStepOne());
        }
    }
}
