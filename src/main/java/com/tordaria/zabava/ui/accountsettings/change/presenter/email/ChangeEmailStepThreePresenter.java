/*
 * Runs the step that confirms a new email with a code sent to that address. On first view attach,
 * and on Resend, it asks NotificationApi to send the code with CHANGE_EMAIL. When the user
 * confirms, updateEmail receives the typed code, the new email, and the password or SMS code held
 * in emailProvider. Each request's results go to ChangeEmailStepThreeConsumer variants, and
 * subscriptions are handed to addDisposable.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import accountsettings.email.callbacks.ChangeEmailStepThreeConsumer;

import rd.ChangeSettingsView;

import ru.rt.video.app.networkdata.data.SendEmailAction;
import ru.rt.video.app.tw.R;

import app.pinview.CoreUtilsKt;

import app.util4.ResourceResolver;

import app.toast.RxUtils;

import notification.api.NotificationApi;

@InjectViewState
public final class ChangeEmailStepThreePresenter extends AccountSettingsChangePresenter {

    public final ResourceResolver resourceResolver;

    public final NotificationApi settingsInteractor;

    public final RxSchedulers rxSchedulersAbs;

    public final ErrorMessageResolver errorMessageResolver;

    /**
     * Carries the new address and the password or SMS code collected earlier; both are read fresh
     * on each request.
     */
    public final AccountChangeStep.ChangeEmailStepThree emailProvider;

    public ChangeEmailStepThreePresenter(ResourceResolver resourceResolver, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangeEmailStepThree emailProvider) {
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
    public void updateView() {
        ChangeSettingsView changeSettingsView = getViewState();
        changeSettingsView.showStepInfo(this.resourceResolver.getPluralString(R.string.attach_phone_enter_verification_code), this.resourceResolver.getFormattedString(R.string.change_email_enter_email_verification_code_hint, this.emailProvider.getNewEmail()));
        // Unlike the SMS steps, no numeric input type is set, and the auto-accept length is 6.
        changeSettingsView.enableAutoAcceptForInputField(6);
    }

    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The argument order is typed code, new email, then the earlier secret. Success goes to
        // variant 2 and failure to variant 3.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.updateEmail(text, this.emailProvider.getNewEmail(), this.emailProvider.getPasswordOrSmsCode()), this.rxSchedulersAbs)).subscribe(new ChangeEmailStepThreeConsumer(this, 2), new ChangeEmailStepThreeConsumer(this, 3)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // 2: resend the code, 3 and 4: leave the flow
        if (actionId == 2L) {
            // Resend repeats the same sendEmail call made on first attach.
            sendEmailCode();
        } else if (actionId == 3L || actionId == 4L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ChangeEmailStepThreePresenter$NavigationAction.INSTANCE);
        }
    }

    public final void sendEmailCode() {
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.sendEmail(SendEmailAction.CHANGE_EMAIL, this.emailProvider.getNewEmail()), this.rxSchedulersAbs)).subscribe(new ChangeEmailStepThreeConsumer(this, 0), new ChangeEmailStepThreeConsumer(this, 1)));
    }

    /**
     * Uses the same three ids that onActionSelected expects. Only Resend (2) is built with true
     * and resendDelay, and 1L is passed with the list.
     */
    public final void showCodeActions(int resendDelay) {
        ((ChangeSettingsView) getViewState()).showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, resendDelay), new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first code goes out once per presenter, after the base setup in super.
        sendEmailCode();
    }
}
