/*
 * Runs the reset-PIN verification screen for either an email or a phone contact. The presenter
 * binder fills emailOrPhone and isEmail from the fragment arguments. onFirstViewAttach then uses
 * them to set the title, description and input type on the view state, and for a phone it also
 * requests the SMS code at once. sendResetCode is shared with the fragment's resend action. The
 * fragment's send action reads loginInteractor, pinInteractor and resourceResolver directly from
 * this presenter.
 */
package com.tordaria.zabava.ui.resetpincode.presenter;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import auth.AuthApi;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import app.pincode.PinCodeService;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import wi.PresenterCallback;

import ui.resetpincode.ResetPinCodeView;

@InjectViewState
public final class ResetPinCodeVerificationPresenter extends BaseMvpPresenter<ResetPinCodeView> {
    /**
     * Analytics data returned by getAnalyticsPolicy; it starts as empty screen data.
     */
    public ScreenAnalyticData state;
    public final ErrorMessageResolver errorMessageResolver;
    public String emailOrPhone;
    public boolean isEmail;
    public final AuthApi loginInteractor;
    public final PinCodeService pinInteractor;
    public final ResourceResolver resourceResolver;

    public final RxSchedulers rxSchedulers;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return state;
    }

    public ResetPinCodeVerificationPresenter(AuthApi authApi, RxSchedulers rxSchedulers,
                                             ErrorMessageResolver errorMessageResolver,
                                             ResourceResolver resourceResolver, PinCodeService pinCodeService) {
        loginInteractor = authApi;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.resourceResolver = resourceResolver;
        pinInteractor = pinCodeService;
        state = new ScreenAnalyticData.EmptyScreenData();
        // These are defaults until the presenter binder copies in the fragment's arguments; with
        // neither set, the screen acts as the email variant.
        emailOrPhone = "";
        isEmail = true;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        String string = resourceResolver.getString(isEmail ? R.string.reset_pin_subtitle_email : R.string.reset_pin_subtitle_phone);
        String format = resourceResolver.getString(isEmail ? R.string.your_email_is : R.string.your_phone_is, emailOrPhone);
        getViewState().setTitleAndDescription(string, format);
        // 129 is Android's text class with the password variation, so input in the email flow is
        // masked; 2 is the number class, for an SMS code.
        getViewState().setInputType(isEmail ? 129 : 2);
        // The email flow sends nothing here, while the phone flow requests the SMS straight away
        // and can later use the fragment's resend action.
        if (!isEmail) {
            sendResetCode();
        }
        getViewState().showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, string, null, 4));
    }

    public final void sendResetCode() {
        // Sends the reset-PIN SMS to emailOrPhone, observed on rxSchedulers; the subscription is
        // registered through addDisposable.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loginInteractor.sendSms(emailOrPhone, SendSmsAction.RESET_PIN), rxSchedulers))
                .subscribe(new PresenterCallback(this, 2), new PresenterCallback(this, 3)));
    }
}
