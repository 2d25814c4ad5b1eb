/*
 * Runs the step that confirms a new phone. On first view attach it requests an SMS to
 * params.getNewPhone() with SendSmsAction.CHANGE_PHONE. updateView enables auto-accept and numeric
 * input and shows a hint with the new phone formatted by MaskedPhoneFormatter.DEFAULT. A confirmed
 * code goes to settingsInteractor.changePassword with the new phone and the old confirmation code
 * from params. Both requests report to ChangePhoneStepThreeConsumer by tag: 0 and 1 for the
 * confirmation's success and error, 2 and 3 for the SMS request. This is the reverse of the tag
 * pairs in AttachPhoneStepThreePresenter.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.accountsettings.phone.ChangePhoneStepThreeConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import app.util4.ResourceResolver;
import app.util4.MaskedPhoneFormatter;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import notification.api.NotificationApi;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import rd.ChangeSettingsView;

import kotlin.Unit;

@InjectViewState
public final class ChangePhoneStepThreePresenter extends AccountSettingsChangePresenter {


    /**
     * Carries the new phone, used for the hint and the SMS, and the old confirmation code sent
     * along with the new code. The constructor does not null-check it.
     */
    public final AccountChangeStep.ChangePhoneStepThree params;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final NotificationApi settingsInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;

    public ChangePhoneStepThreePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangePhoneStepThree params) {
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
        this.params = params;
    }


    /**
     * Sends the input settings before the step text, the reverse of ChangePhoneStepOnePresenter's
     * order. No action list appears until showResendTimer is called.
     */
    @Override
     public void updateView() {
        ChangeSettingsView $this$apply = (ChangeSettingsView) getViewState();
        $this$apply.enableAutoAcceptForInputField(4);
        $this$apply.setInputTypeAsNumber();
        $this$apply.showStepInfo(resourceResolver.getString(R.string.attach_phone_enter_verification_code), resourceResolver.getFormattedString(R.string.change_phone_enter_new_verification_code_hint, MaskedPhoneFormatter.DEFAULT.formatPhone(params.getNewPhone())));
    }

    /**
     * Sends the typed code first, then the new phone, then the old confirmation code. An empty
     * code is not filtered out.
     */
    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        addDisposable(applyObservableDefaults(
                RxUtils.observeOnMaybe(settingsInteractor.changePassword(text, this.params.getNewPhone(), this.params.getOldConfirmCode()), rxSchedulersAbs)
        ).subscribe(new ChangePhoneStepThreeConsumer(this, 0), new ChangePhoneStepThreeConsumer(this, 1)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Id 2 requests the SMS again, and ids 3 and 4 go back. Id 1, shown as next by
        // showResendTimer, and any other id do nothing here.
        if (actionId != 2) {
            if (actionId == 3 || actionId == 4) {
                ((ChangeSettingsView) getViewState()).applyUpdate(CancelNavigation.INSTANCE);
            }
        } else {
            requestSmsCode();
        }
    }

    /**
     * Each call adds another subscription, once on first attach and again for every action 2.
     */
    public final void requestSmsCode() {
        addDisposable(applyObservableDefaults(
                RxUtils.observeOnMaybe(loginInteractor.sendSms(params.getNewPhone(), SendSmsAction.CHANGE_PHONE), rxSchedulersAbs)
        ).subscribe(new ChangePhoneStepThreeConsumer(this, 2), new ChangePhoneStepThreeConsumer(this, 3)));
    }

    /**
     * Replaces the whole list on each call so the resend entry, built with true and the given
     * countdown, shows the current value. The trailing 1L equals next's id.
     */
    public final void showResendTimer(int countdown) {
        ((ChangeSettingsView) getViewState()).showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, countdown),
                        new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)
                }), 1L);
    }

    /**
     * Moxy runs this once per presenter, so the automatic SMS is not repeated when a view
     * re-attaches.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestSmsCode();
    }

    /**
     * Stateless go-back command shared through INSTANCE. A null or non-router argument fails
     * before navigating.
     */
    public static final class CancelNavigation extends Lambda implements Function1 {
        public static final CancelNavigation INSTANCE = new CancelNavigation();

        public CancelNavigation() {
            super(1);
        }


        @Override
        public Object invoke(Object o) {
            ScreenRouter $this$navigate = (ScreenRouter) o;
            Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
            MediaItemView.MediaItemViewDefaults.back$default($this$navigate, 0, 1, null);
            return Unit.INSTANCE;
        }
    }
}
