/*
 * Runs the first step of removing the account phone, confirmed by an SMS code. onFirstViewAttach
 * sends a code to the stored phone through requestVerificationCode, and the same request runs
 * again when action 2 is chosen. updateView shows the code prompt with a masked-phone hint and
 * numeric input. onInputConfirmed sends the entered code with the phone to the notification API.
 * DeletePhoneStepOneConsumer handles results in three modes: 0 for a code-check error, and 1 and 2
 * for a resend's success and error. showResendButton lists the accept, resend and cancel actions,
 * and onActionSelected handles ids 2 and 3.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import auth.AuthApi;

import app.cache.CallbackConsumer;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.accountsettings.phone.DeletePhoneStepOneConsumer;

import app.util4.ResourceResolver;
import app.util4.MaskedPhoneFormatter;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import notification.api.NotificationApi;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class DeletePhoneStepOnePresenter extends AccountSettingsChangePresenter {
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final NotificationApi settingsInteractor;
    public final AccountChangeStep.DeletePhoneStepOne phoneProvider;

    public DeletePhoneStepOnePresenter(
            ResourceResolver resourceResolver,
            AuthApi loginInteractor,
            NotificationApi settingsInteractor,
            RxSchedulers rxSchedulersAbs,
            ErrorMessageResolver errorMessageResolver,
            AccountChangeStep.DeletePhoneStepOne phoneProvider
    ) {
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.phoneProvider = phoneProvider;
    }

    @Override
    public void updateView() {
        String string = resourceResolver.getPluralString(R.string.attach_phone_enter_verification_code);
        // The hint embeds the stored phone after it passes through the default masked formatter,
        // so the number is not shown in full.
        String string2 = resourceResolver.getFormattedString(
                R.string.delete_phone_hint,
                MaskedPhoneFormatter.DEFAULT.formatPhone(phoneProvider.getPhone())
        );

        getViewState().showStepInfo(string, string2);
        getViewState().setInputTypeAsNumber();
        getViewState().enableAutoAcceptForInputField(4);
    }

    @Override
    public void onInputConfirmed(String text) {
        // CallbackConsumer receives the presenter and the entered code on success. Errors go to
        // DeletePhoneStepOneConsumer in mode 0, separate from modes 1 and 2 used for code
        // requests.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(settingsInteractor.sendSms(SendSmsAction.EDIT_SETTINGS, text, phoneProvider.getPhone()), rxSchedulersAbs)).subscribe(new CallbackConsumer(this, text), new DeletePhoneStepOneConsumer(this, 0)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Id 2 is the resend action and id 3 is cancel. Id 1, accept, does nothing here.
        if (actionId == 2) {
            requestVerificationCode();
        } else if (actionId == 3) {
            getViewState().applyUpdate(DeletePhoneStepOnePresenter$ExitNavigation.INSTANCE);
        }
    }

    public final void requestVerificationCode() {
        // This calls the auth API's sendSms with phone first and action second. It differs from
        // the notification API call in onInputConfirmed, which also carries the entered code.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loginInteractor.sendSms(phoneProvider.getPhone(), SendSmsAction.EDIT_SETTINGS), rxSchedulersAbs)).subscribe(new DeletePhoneStepOneConsumer(this, 1), new DeletePhoneStepOneConsumer(this, 2)));
    }

    public final void showResendButton(int timeout) {
        // Only resend, id 2, uses the four-argument constructor with true and the given timeout.
        // Accept and cancel use the five-argument form with 0 and 12. 1L is passed as showActions'
        // second argument.
        getViewState().showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.account_settings_accept, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, timeout),
                        new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)
                }),
                1L
        );
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls onFirstViewAttach once per presenter, so the first code is requested once. A
        // view reattaching does not send another SMS unless the user picks resend.
        requestVerificationCode();
    }
}
