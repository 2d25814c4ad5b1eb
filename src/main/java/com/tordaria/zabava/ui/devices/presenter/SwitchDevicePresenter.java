/*
 * Presenter for freeing a device slot. switchDevice deletes the chosen device, then runs a
 * PurchaseCheckMapper step built from overLimit, the login and the password. The outcome goes to
 * ResultConsumer, and any error goes to SwitchDeviceResultConsumer. The whole chain is observed on
 * the injected schedulers, passed through applyObservableDefaults and registered with
 * addDisposable. screenAnalytic must be assigned before getAnalyticsPolicy is read.
 */
package com.tordaria.zabava.ui.devices.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.session3.ResultConsumer;
import app.toast.RxUtils;
import app.ui.callbacks.SwitchDeviceResultConsumer;
import availability.PurchaseCheckMapper;
import ru.rt.video.app.networkdata.data.DeviceBody;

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
    /**
     * Holds the injected RxSchedulers, which switchDevice uses for observeOn.
     */
    public final RxSchedulers deviceSettingsInteractor;
    public final ErrorMessageResolver schedulers;
    public final ScreenPresenter switchInteractor;
    public boolean switchInProgress;

    public SwitchDevicePresenter(DeviceList deviceList, AuthApi authApi, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver, ScreenPresenter screenPresenter) {
        this.deviceInteractor = deviceList;
        this.contentInteractor = authApi;
        this.deviceSettingsInteractor = rxSchedulers;
        this.schedulers = errorMessageResolver;
        this.switchInteractor = screenPresenter;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.screenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // This call always throws, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
    /**
     * Frees a place by deleting the chosen device, then signs in again with the given login and
     * password while the device limit allows it (overLimit of 1 or less). The login result
     * decides where the user goes; an error is shown as a toast.
     */
    public final void switchDevice(String deviceUid, String login, String password, int overLimit) {
        // A null deviceUid, login or password throws before any request is made; overLimit is not
        // checked here.
        Intrinsics.checkNotNullParameter(deviceUid, "deviceUid");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        // flatMap starts the mapper's step only after the delete yields its result. If the delete
        // fails, the mapper never runs and SwitchDeviceResultConsumer receives the error. Both
        // consumers are built with the presenter so they can call back into it.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.deviceInteractor.deleteDevice(new DeviceBody(deviceUid))
                .flatMap(new PurchaseCheckMapper(overLimit, this, login, password)), this.deviceSettingsInteractor))
                .subscribe(new ResultConsumer(this, login, password), new SwitchDeviceResultConsumer(this, 0)));
    }
}
