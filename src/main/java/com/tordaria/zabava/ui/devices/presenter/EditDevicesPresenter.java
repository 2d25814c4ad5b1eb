package com.tordaria.zabava.ui.devices.presenter;

import app.analytic.data.ScreenAnalyticData;

import kotlin.jvm.internal.Intrinsics;

import devices.DeviceList;

import moxy.InjectViewState;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import app.devices.view.ErrorMessageView;

@InjectViewState
public final class EditDevicesPresenter extends BaseMvpPresenter<ErrorMessageView> {
    public ScreenAnalyticData screenAnalytic;
    public final DeviceList deviceInteractor;
    public final RxSchedulers deviceSettingsInteractor;
    public final ErrorMessageResolver schedulers;
    public final ResourceResolver router;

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

    /**
     * Only stores its arguments; no subscriptions start in the constructor.
     */
    public EditDevicesPresenter(DeviceList deviceList, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver, ResourceResolver resourceResolver) {
        this.deviceInteractor = deviceList;
        this.deviceSettingsInteractor = rxSchedulers;
        this.schedulers = errorMessageResolver;
        this.router = resourceResolver;
    }
}
