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
    public final RxSchedulers schedulers;
    public final PinCodeService pinCodeService;
    /**
     * Each presenter creates its own FocusState rather than receiving one.
     */
    public final FocusState focusState = new FocusState();

    public final ProfileApi profileApi;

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
}
