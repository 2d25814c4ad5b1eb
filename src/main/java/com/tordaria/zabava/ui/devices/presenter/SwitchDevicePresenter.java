package com.tordaria.zabava.ui.devices.presenter;

import app.analytic.data.ScreenAnalyticData;

import auth.AuthApi;

import kotlin.jvm.internal.Intrinsics;

import devices.DeviceList;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import app.auth.ScreenPresenter;

import app.devices.view.ActionsView;

@InjectViewState
public final class SwitchDevicePresenter extends BaseMvpPresenter<ActionsView> {
    public final AuthApi contentInteractor;
    public final DeviceList deviceInteractor;
    public ScreenAnalyticData screenAnalytic;
    public final RxSchedulers deviceSettingsInteractor;
    public final ErrorMessageResolver schedulers;
    public final ScreenPresenter switchInteractor;
    public boolean switchInProgress;

    /**
     * Argument order differs from DevicesListPresenter: DeviceList comes before AuthApi.
     */
    public SwitchDevicePresenter(DeviceList deviceList, AuthApi authApi, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver, ScreenPresenter screenPresenter) {
        this.deviceInteractor = deviceList;
        this.contentInteractor = authApi;
        this.deviceSettingsInteractor = rxSchedulers;
        this.schedulers = errorMessageResolver;
        this.switchInteractor = screenPresenter;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        // screenAnalytic is public with no default; it must be set before the analytics policy is
        // read, or the call throws.
        ScreenAnalyticData screenAnalyticData = this.screenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
}
