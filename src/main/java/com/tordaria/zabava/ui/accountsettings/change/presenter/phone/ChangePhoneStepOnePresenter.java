/*
 * Runs the step that confirms the current phone by SMS code. On first view attach it asks
 * loginInteractor.sendSms to send a code to params.getPhone() with SendSmsAction.EDIT_SETTINGS.
 * updateView shows a hint with that phone formatted by MaskedPhoneFormatter.DEFAULT, sets numeric
 * input and enables auto-accept, but shows no action list. The confirmed code goes to
 * settingsInteractor.sendSms with the same action and phone, and on success it is handed to
 * CallbackConsumer. ChangePhoneStepOneConsumer handles the other outcomes, told apart by tag: 0
 * and 1 for the SMS request, 2 for a failed confirmation.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import app.cache.CallbackConsumer;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.accountsettings.phone.ChangePhoneStepOneConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;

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
public final class ChangePhoneStepOnePresenter extends AccountSettingsChangePresenter {


    /**
     * Supplies the current phone for the hint and for both requests. The constructor does not
     * null-check it.
     */
    public final AccountChangeStep.ChangePhoneStepOne params;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final NotificationApi settingsInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;

    public ChangePhoneStepOnePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangePhoneStepOne params) {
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


    @Override
     public void updateView() {
        ChangeSettingsView $this$apply = (ChangeSettingsView) getViewState();
        $this$apply.showStepInfo(resourceResolver.getString(R.string.attach_phone_enter_verification_code), resourceResolver.getFormattedString(R.string.change_phone_enter_verification_code_hint, MaskedPhoneFormatter.DEFAULT.formatPhone(params.getPhone())));
        $this$apply.setInputTypeAsNumber();
        $this$apply.enableAutoAcceptForInputField(4);
    }

    /**
     * The argument order differs from loginInteractor.sendSms: the action comes first, then the
     * typed code, then the phone. No local check is made, so an empty code is still sent.
     */
    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        addDisposable(applyObservableDefaults(
                RxUtils.observeOnMaybe(settingsInteractor.sendSms(SendSmsAction.EDIT_SETTINGS, text, params.getPhone()), rxSchedulersAbs)
        ).subscribe(new CallbackConsumer(this, text), new ChangePhoneStepOneConsumer(this, 2)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Id 3 goes back and id 2 requests the SMS again; any other id has no effect here.
        if (actionId == 3L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(CancelNavigation.INSTANCE);
        } else if (actionId == 2L) {
            requestSmsCode();
        }
    }

    /**
     * Each call adds a new subscription. It runs on first attach and again for each action 2.
     */
    public final void requestSmsCode() {
        addDisposable(applyObservableDefaults(
                RxUtils.observeOnMaybe(loginInteractor.sendSms(params.getPhone(), SendSmsAction.EDIT_SETTINGS), rxSchedulersAbs)
        ).subscribe(new ChangePhoneStepOneConsumer(this, 0), new ChangePhoneStepOneConsumer(this, 1)));
    }

    /**
     * Moxy calls this once per presenter, so re-attaching a view does not send another SMS; only
     * action 2 does.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestSmsCode();
    }

    /**
     * Stateless go-back command shared through INSTANCE.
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
