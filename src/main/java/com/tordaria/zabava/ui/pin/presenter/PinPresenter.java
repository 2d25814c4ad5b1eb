package com.tordaria.zabava.ui.pin.presenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import app.pincode.PinCodeService;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.pinview.PinView;

import app.util4.FocusState;

import profile.ProfileApi;

@InjectViewState
public final class PinPresenter extends BaseMvpPresenter<PinView> {
    public final AppSettings appSettings;
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Null until assigned from outside. getAnalyticsPolicy throws while it is unset.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * Both flags start false.
     */
    public boolean pinRequested;
    public boolean pinValidated;
    /** Set once the pin has been changed. */
    public boolean isPinChanged;
    public final RxSchedulers schedulers;
    public final PinCodeService pinCodeService;
    /**
     * Each presenter creates its own FocusState rather than receiving one.
     */
    public final FocusState focusState = new FocusState();

    public final ProfileApi profileApi;
    /** Hands a validated PIN on: the PIN service publishes it to whoever waits for the check. */
    public final ResultListener resultListener = new ResultListener();

    public final class ResultListener {
        public void onSuccess(String pin) {
            pinCodeService.setPinCode(pin);
        }
    }

    public PinPresenter(PinCodeService pinCodeService, RxSchedulers schedulers, ErrorMessageResolver errorMessageResolver, AppSettings appSettings, ProfileApi profileApi) {
        this.pinCodeService = pinCodeService;
        this.schedulers = schedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.appSettings = appSettings;
        this.profileApi = profileApi;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // If this call returns, throw null raises a NullPointerException, so null is never
        // returned.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    /**
     * A new PIN replaces the old one (the view then closes through onPinChanged); a PIN to verify
     * is checked by the server (PresenterResultCallback 0: a valid one closes the step and is handed
     * to whoever waits for the check, through resultListener). A wrong PIN shows the PIN error; a
     * failed request shows its message.
     */
    public final void validatePin(String pin, com.tordaria.zabava.ui.pin.view.PinFragment.Type type, String oldPin, boolean rememberPin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(oldPin, "oldPin");
        this.pinRequested = true;
        if (type == com.tordaria.zabava.ui.pin.view.PinFragment.Type.NEW_PIN) {
            addDisposable(this.pinCodeService.changePinCode(oldPin, pin)
                    .subscribeOn(this.schedulers.io())
                    .observeOn(this.schedulers.mainThread())
                    .doOnSubscribe(disposable -> getViewState().showProgress())
                    .doFinally(() -> getViewState().hideProgress())
                    .subscribe(new callbacks.PinResultCallback(this, 0), new callbacks.PinResultCallback(this, 1)));
            return;
        }
        addDisposable(this.pinCodeService.validatePinCode(pin)
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showProgress())
                .doFinally(() -> getViewState().hideProgress())
                .subscribe(new callbacks.PresenterResultCallback(rememberPin, this, pin), this::showRequestError));
    }

    /** Starts the PIN reset with the account's e-mail and phone (empty when missing). */
    public final void resetPin() {
        addDisposable(this.profileApi.getAccountSettings()
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread())
                .subscribe(settings -> {
                    String email = settings.getEmail();
                    String phone = settings.getPhone();
                    getViewState().startResetPin(email == null ? "" : email, phone == null ? "" : phone);
                }, this::showRequestError));
    }

    /** When the screen goes away for good, the PIN request of this screen is over. */
    public final void onViewDestroyed(com.tordaria.zabava.ui.pin.view.PinFragment.Type type, boolean isFinishing) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (isFinishing) {
            this.pinRequested = false;
        }
    }

    private void showRequestError(Throwable error) {
        getViewState().showErrorMessage(ErrorMessageResolver.getErrorMessage$default(this.errorMessageResolver, error, 0, 2));
    }
}
