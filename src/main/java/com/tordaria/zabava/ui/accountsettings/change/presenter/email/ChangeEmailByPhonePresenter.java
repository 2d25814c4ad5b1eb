/*
 * Runs a verification-code step tied to the phone from phoneProvider. On first view attach it asks
 * AuthApi to send an SMS with the EDIT_SETTINGS action. updateView prepares a numeric code field,
 * and onInputConfirmed submits the typed code with the same phone through NotificationApi. Results
 * of both requests go to consumer objects built with this presenter, and every subscription is
 * handed to addDisposable. Footer action ids tie showCodeActions, which builds the actions, to
 * onActionSelected, which reacts to them.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import schedulers.RxSchedulers;

import auth.AuthApi;

import app.ui.support.ErrorMessageResolver;

import app.cache.CallbackConsumer;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import accountsettings.email.callbacks.ChangeEmailByPhoneConsumer;

import rd.ChangeSettingsView;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import app.pinview.CoreUtilsKt;

import app.util4.ResourceResolver;
import app.util4.MaskedPhoneFormatter;

import app.toast.RxUtils;

import notification.api.NotificationApi;

/**
 * Moxy pairs this class with ChangeEmailByPhonePresenter$$ViewStateProvider, so getViewState
 * yields a ChangeSettingsViewState.
 */
@InjectViewState
public final class ChangeEmailByPhonePresenter extends AccountSettingsChangePresenter {

    public final ResourceResolver resourceResolver;

    public final AuthApi loginInteractor;

    public final NotificationApi settingsInteractor;

    public final RxSchedulers rxSchedulersAbs;

    public final ErrorMessageResolver errorMessageResolver;

    /**
     * Step data whose getPhone is read on every request and for the hint, so it must return the
     * target phone for the whole step.
     */
    public final AccountChangeStep.ChangeEmailByPhone phoneProvider;

    public ChangeEmailByPhonePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangeEmailByPhone phoneProvider) {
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
        this.phoneProvider = phoneProvider;
    }

    @Override
    public void updateView() {
        ChangeSettingsView changeSettingsView = getViewState();
        // The hint shows the phone formatted by MaskedPhoneFormatter, not the raw value held by
        // phoneProvider.
        changeSettingsView.showStepInfo(this.resourceResolver.getPluralString(R.string.attach_phone_enter_verification_code), this.resourceResolver.getFormattedString(R.string.change_email_enter_verification_code_hint, MaskedPhoneFormatter.DEFAULT.formatPhone(this.phoneProvider.getPhone())));
        changeSettingsView.setInputTypeAsNumber();
        // The auto-accept length is 4 here, while the email-code step uses 6.
        changeSettingsView.enableAutoAcceptForInputField(4);
    }

    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The code and phone are sent with EDIT_SETTINGS. On success CallbackConsumer receives the
        // typed text, and on error ChangeEmailByPhoneConsumer gets variant 2.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.sendSms(SendSmsAction.EDIT_SETTINGS, text, this.phoneProvider.getPhone()), this.rxSchedulersAbs)).subscribe(new CallbackConsumer(this, text), new ChangeEmailByPhoneConsumer(this, 2)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // 2: resend the code, 3: cancel
        if (actionId == 2L) {
            // Resending repeats exactly the request made on first attach, with the same phone.
            sendSmsCode();
        } else if (actionId == 3L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ChangeEmailByPhonePresenter$NavigationAction.INSTANCE);
        }
    }

    public final void sendSmsCode() {
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.loginInteractor.sendSms(this.phoneProvider.getPhone(), SendSmsAction.EDIT_SETTINGS), this.rxSchedulersAbs)).subscribe(new ChangeEmailByPhoneConsumer(this, 0), new ChangeEmailByPhoneConsumer(this, 1)));
    }

    /**
     * Builds Next (1), Resend (2) and Cancel (3) to match the ids onActionSelected expects. Only
     * Resend gets true and the caller's resendDelay, and 1L, the Next id, is passed with the list.
     */
    public final void showCodeActions(int resendDelay) {
        ((ChangeSettingsView) getViewState()).showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, resendDelay), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls this once per presenter instance, so the first SMS goes out once and not on
        // each reattach; super runs first so the base setup comes before it.
        sendSmsCode();
    }
}
