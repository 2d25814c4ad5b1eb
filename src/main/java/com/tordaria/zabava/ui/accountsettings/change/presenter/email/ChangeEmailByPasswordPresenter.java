/*
 * Password check before changing the account email. The typed password is validated by
 * settingsInteractor; success passes to CallbackDispatcher with the text, and failure to
 * ResultConsumer. The action list offers next, reset password and cancel. Reset opens the first
 * reset-password step for the email in argsProvider, and cancel goes back one screen.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import app.pinview.CoreUtilsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.cache.CallbackDispatcher;

import kotlin.Unit;

import app.dispatch.ResultConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import app.toast.RxUtils;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

@InjectViewState
public final class ChangeEmailByPasswordPresenter extends AccountSettingsChangePresenter {
    public final AccountChangeStep.ChangeEmailByPassword argsProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public ChangeEmailByPasswordPresenter(ResourceResolver resourceResolver, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangeEmailByPassword argsProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.argsProvider = argsProvider;
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        // The hint includes the current account email from argsProvider.
        viewState.showStepInfo(this.resourceResolver.getString(R.string.change_email_enter_password),
                this.resourceResolver.getFormattedString(R.string.change_password_your_email, this.argsProvider.getEmail()));
        // Typed characters are masked because the input is the account password.
        viewState.applyPasswordTransformation();
        // The list holds ids 1, 3, 2 in that order, so reset sits between next and cancel, with 1
        // preselected.
        viewState.showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction[]{new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(3L, R.string.reset_password, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)}), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // There is no local check, so any non-null text, including an empty one, is sent to
        // validatePassword.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.validatePassword(text), this.rxSchedulersAbs)).subscribe(new CallbackDispatcher(this, text), new ResultConsumer(this)));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Id 1 has no branch. Id 2 goes back and id 3 opens password reset.
        if (actionId == 2) {
            getViewState().applyUpdate(ChangeEmailByPasswordPresenter$NavigateBack.INSTANCE);
        } else if (actionId == 3) {
            // A new instance is created on each reset selection. It reads argsProvider through the
            // enclosing presenter when invoked, not when built.
            final class OpenResetPassword extends Lambda implements Function1 {
                public OpenResetPassword() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    ScreenRouter navigate = (ScreenRouter) o;
                    Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
                    // The reset flow starts with the same email shown in this step's hint.
                    navigate.openAccountSettingsChange(new AccountChangeStep.ResetPasswordStepOne(ChangeEmailByPasswordPresenter.this.argsProvider.getEmail()));
                    return Unit.INSTANCE;
                }
            }
            getViewState().applyUpdate(new OpenResetPassword());
        }
    }
}
