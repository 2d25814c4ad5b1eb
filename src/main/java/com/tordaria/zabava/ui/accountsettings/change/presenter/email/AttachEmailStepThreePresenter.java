/*
 * Last step of attaching an email. When the view first attaches, a message is sent to the address
 * in addressArgs. The code the user types is then confirmed together with that email and the SMS
 * code stored in addressArgs. Every response goes to an AttachEmailStepThreeConsumer built with
 * this presenter and an int from 0 to 3.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import app.pinview.CoreUtilsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import accountsettings.email.callbacks.AttachEmailStepThreeConsumer;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import app.toast.RxUtils;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.SendEmailAction;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class AttachEmailStepThreePresenter extends AccountSettingsChangePresenter {
    public final AccountChangeStep.AttachEmailStepThree addressArgs;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public AttachEmailStepThreePresenter(ResourceResolver resourceResolver, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachEmailStepThree addressArgs) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.addressArgs = addressArgs;
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        // The hint embeds the target email address, unformatted.
        viewState.showStepInfo(this.resourceResolver.getString(R.string.attach_phone_enter_verification_code),
                this.resourceResolver.getFormattedString(R.string.attach_email_enter_verification_code_for_email, this.addressArgs.getEmail()));
        // Auto-accept uses 6 here against 4 in the SMS step, and no numeric input type is set.
        viewState.enableAutoAcceptForInputField(6);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // confirmEmail gets the typed code, the email and the earlier SMS code. Consumer 0 takes
        // success and consumer 1 takes failure.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.confirmEmail(text, this.addressArgs.getEmail(), this.addressArgs.getSmsCode()), this.rxSchedulersAbs)).subscribe(new AttachEmailStepThreeConsumer(this, 0), new AttachEmailStepThreeConsumer(this, 1)));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Action 2 resends. Both 3 and 4 go back, although showResendActions only offers ids 1 to
        // 3.
        if (actionId == 2) {
            requestAddEmail();
        } else if (actionId == 3 || actionId == 4) {
            getViewState().applyUpdate(AttachEmailStepThreePresenter$NavigateBack.INSTANCE);
        }
    }

    public final void requestAddEmail() {
        // Sends an ADD_EMAIL message to the stored address, with consumers 2 and 3 taking success
        // and failure. It runs on first attach and again on each resend.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.sendEmail(SendEmailAction.ADD_EMAIL, this.addressArgs.getEmail()), this.rxSchedulersAbs)).subscribe(new AttachEmailStepThreeConsumer(this, 2), new AttachEmailStepThreeConsumer(this, 3)));
    }

    public final void showResendActions(int message) {
        // Offers accept, resend and cancel with ids 1 to 3 and 1 preselected. Only resend is
        // flagged true and carries the message.
        getViewState().showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction[]{new AccountSettingsChangeAction(1L, R.string.account_settings_accept, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, message), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)}), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The email is sent after super has filled the view.
        requestAddEmail();
    }
}
