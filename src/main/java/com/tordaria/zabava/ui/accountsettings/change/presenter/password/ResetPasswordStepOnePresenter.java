/*
 * Runs the first step of a password reset by verification code. When a view first attaches,
 * sendResetCode asks settingsInteractor.sendEmail to send the reset email to the address in
 * emailProvider. Action 2 repeats that request and action 3 steps back. Confirmed text is checked
 * with settingsInteractor.checkEmail against the same address, and the text also goes to
 * CallbackDispatcher for the success path. The action list is built not in updateView but in
 * showResendTimer, which takes a delay for the resend action.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import app.cache.CallbackDispatcher;

import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import moxy.InjectViewState;

import password.ResetPasswordStepOneConsumer;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.SendEmailAction;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class ResetPasswordStepOnePresenter extends AccountSettingsChangePresenter {
    public final ResourceResolver resourceResolver;
    public final AccountChangeStep.ResetPasswordStepOne emailProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public ResetPasswordStepOnePresenter(ResourceResolver resourceResolver, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ResetPasswordStepOne emailProvider) {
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

    @Override
    public void onFirstViewAttach() {
        // The base presenter's first-attach work runs before the reset email is requested.
        super.onFirstViewAttach();
        sendResetCode();
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Id 2 is the resend action built in showResendTimer. Id 1 and any other id do nothing
        // here.
        if (actionId == 2) {
            sendResetCode();
        } else if (actionId == 3) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ResetPasswordStepOneBackAction.INSTANCE);
        }
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The ResetPasswordStepOneConsumer built with 0 handles errors from this check. It is
        // separate from the instances built with 1 and 2 that sendResetCode uses.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.checkEmail(text, this.emailProvider.getEmail()), this.rxSchedulersAbs)).subscribe(new CallbackDispatcher(this, text), new ResetPasswordStepOneConsumer(this, 0)));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ((ChangeSettingsView) getViewState()).enableAutoAcceptForInputField(6);
        ((ChangeSettingsView) getViewState()).showStepInfo(this.resourceResolver.getString(R.string.attach_phone_enter_verification_code), this.resourceResolver.getString(R.string.reset_password_enter_verification_code_hint));
    }

    /**
     * Each call starts its own request and subscription, so two resend presses register two
     * subscriptions through addDisposable.
     */
    public final void sendResetCode() {
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.sendEmail(SendEmailAction.RESET_PASSWORD, this.emailProvider.getEmail()), this.rxSchedulersAbs)).subscribe(new ResetPasswordStepOneConsumer(this, 1), new ResetPasswordStepOneConsumer(this, 2)));
    }

    /**
     * Rebuilds all three actions on each call, and only action 2 gets true and the given delay.
     * For example, delay 30 yields a resend action carrying 30, while ids 1 and 3 keep the 0, 12
     * form. 1L again names the first action.
     */
    public final void showResendTimer(int delay) {
        ((ChangeSettingsView) getViewState()).showActions(CollectionsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, delay), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }
}
