/*
 * Runs a code step, using the delete_email hint text, that is verified through the phone from
 * emailProvider. On first view attach, and on Resend, AuthApi sends an SMS with EDIT_SETTINGS to
 * that phone. updateView prepares a numeric field with the masked phone in its hint, and
 * onInputConfirmed passes the typed code to NotificationApi.getNotification.
 * DeleteEmailStepOneConsumer handles both requests, with variants 2 and 3 for the SMS and 0 and 1
 * for the code check, so the numbering differs from ChangeEmailByPhonePresenter.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import schedulers.RxSchedulers;

import auth.AuthApi;

import app.ui.support.ErrorMessageResolver;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import accountsettings.email.callbacks.DeleteEmailStepOneConsumer;

import rd.ChangeSettingsView;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import app.pinview.CoreUtilsKt;

import app.util4.ResourceResolver;
import app.util4.MaskedPhoneFormatter;

import app.toast.RxUtils;

import notification.api.NotificationApi;

@InjectViewState
public final class DeleteEmailStepOnePresenter extends AccountSettingsChangePresenter {

    public final ResourceResolver resourceResolver;

    public final AuthApi loginInteractor;

    public final NotificationApi settingsInteractor;

    public final RxSchedulers rxSchedulersAbs;

    public final ErrorMessageResolver errorMessageResolver;

    /**
     * Supplies getPhone, which is read for the masked hint and for every SMS request.
     */
    public final AccountChangeStep.DeleteEmail emailProvider;

    public DeleteEmailStepOnePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.DeleteEmail emailProvider) {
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
        this.emailProvider = emailProvider;
    }

    @Override
    public void updateView() {
        ChangeSettingsView changeSettingsView = getViewState();
        changeSettingsView.showStepInfo(this.resourceResolver.getPluralString(R.string.attach_phone_enter_verification_code), this.resourceResolver.getFormattedString(R.string.delete_email_enter_verification_code_hint, MaskedPhoneFormatter.DEFAULT.formatPhone(this.emailProvider.getPhone())));
        changeSettingsView.setInputTypeAsNumber();
        // Uses the same 4-character auto-accept as the change-by-phone step.
        changeSettingsView.enableAutoAcceptForInputField(4);
    }

    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Only the typed code is sent, with no phone. Success goes to variant 0 and failure to
        // variant 1.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.getNotification(text), this.rxSchedulersAbs)).subscribe(new DeleteEmailStepOneConsumer(this, 0), new DeleteEmailStepOneConsumer(this, 1)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // 2: resend the code, 3: cancel
        if (actionId == 2L) {
            sendSmsCode();
        } else if (actionId == 3L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(DeleteEmailStepOnePresenter$NavigationAction.INSTANCE);
        }
    }

    public final void sendSmsCode() {
        // The SMS target is emailProvider.getPhone with EDIT_SETTINGS. Success goes to variant 2
        // and failure to variant 3.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.loginInteractor.sendSms(this.emailProvider.getPhone(), SendSmsAction.EDIT_SETTINGS), this.rxSchedulersAbs)).subscribe(new DeleteEmailStepOneConsumer(this, 2), new DeleteEmailStepOneConsumer(this, 3)));
    }

    /**
     * Ids match what onActionSelected expects. Action 1 uses the account_settings_accept label
     * rather than login_next, only Resend carries true and resendDelay, and 1L is passed with the
     * list.
     */
    public final void showCodeActions(int resendDelay) {
        ((ChangeSettingsView) getViewState()).showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction(1L, R.string.account_settings_accept, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, resendDelay), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Sends the first SMS once per presenter, after super's setup, so reattaching the view
        // does not resend it.
        sendSmsCode();
    }
}
