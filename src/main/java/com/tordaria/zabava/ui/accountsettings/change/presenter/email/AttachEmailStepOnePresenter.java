/*
 * First step of attaching an email. When the view first attaches, an SMS code goes to the phone
 * held in argsProvider, and the code the user types is validated against that phone. Results go to
 * AttachEmailStepOneConsumer and CallbackDispatcher instances that receive this presenter. Every
 * subscription is registered through addDisposable.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import app.pinview.CoreUtilsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.cache.CallbackDispatcher;

import accountsettings.email.callbacks.AttachEmailStepOneConsumer;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import moxy.InjectViewState;

import app.toast.RxUtils;

import app.util4.ResourceResolver;
import app.util4.MaskedPhoneFormatter;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class AttachEmailStepOnePresenter extends AccountSettingsChangePresenter {
    public final AccountChangeStep.AttachEmailStepOne argsProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final AuthApi loginInteractor;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public AttachEmailStepOnePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachEmailStepOne argsProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.argsProvider = argsProvider;
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        // The hint shows the phone after MaskedPhoneFormatter.DEFAULT has formatted it.
        viewState.showStepInfo(this.resourceResolver.getString(R.string.attach_phone_enter_verification_code),
                this.resourceResolver.getFormattedString(R.string.attach_email_enter_verification_code_hint, MaskedPhoneFormatter.DEFAULT.formatPhone(this.argsProvider.getPhone())));
        // The input is set to numbers and auto-accept is enabled with 4; the email-code step uses
        // 6.
        viewState.setInputTypeAsNumber();
        viewState.enableAutoAcceptForInputField(4);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The typed code is checked for the EDIT_SETTINGS SMS action and the stored phone, with
        // delivery observed on rxSchedulersAbs. On success, CallbackDispatcher gets this presenter
        // and the text. On failure, the AttachEmailStepOneConsumer built with 2 is called.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.validateSmsCode(SendSmsAction.EDIT_SETTINGS, text, this.argsProvider.getPhone()), this.rxSchedulersAbs)).subscribe(new CallbackDispatcher(this, text), new AttachEmailStepOneConsumer(this, 2)));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // The ids match showResendActions: 2 resends and 3 goes back. Id 1 and any other id do
        // nothing here.
        if (actionId == 2) {
            requestVerificationCode();
        } else if (actionId == 3) {
            getViewState().applyUpdate(AttachEmailStepOnePresenter$NavigateBack.INSTANCE);
        }
    }

    public final void requestVerificationCode() {
        // Asks the auth API to send an SMS to the stored phone. The consumer built with 0 handles
        // success and the one built with 1 handles failure. Each resend adds another disposable.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.loginInteractor.sendSms(this.argsProvider.getPhone(), SendSmsAction.EDIT_SETTINGS), this.rxSchedulersAbs)).subscribe(new AttachEmailStepOneConsumer(this, 0), new AttachEmailStepOneConsumer(this, 1)));
    }

    public final void showResendActions(int message) {
        // Builds three actions, 1 accept, 2 resend and 3 cancel, with 1 preselected. Only resend
        // passes true and the given message. The other two use the five-argument form with false,
        // 0 and 12.
        getViewState().showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction[]{new AccountSettingsChangeAction(1L, R.string.account_settings_accept, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, message), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)}), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Super fills the view first, then the first SMS is requested. Since this runs only on the
        // first attach, re-attaching a view sends nothing new.
        requestVerificationCode();
    }
}
