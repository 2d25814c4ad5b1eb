/*
 * Presenter for the device list screen. loadDevices fetches the user's devices, and the first view
 * attach subscribes to the device-name and status streams. Results go to DevicesListConsumer
 * instances built with codes 0 to 3. Switching, editing and closing are each sent to the view as a
 * command through applyUpdate. Every subscription is registered with addDisposable, and
 * screenAnalytic must be set before getAnalyticsPolicy is called.
 */
package com.tordaria.zabava.ui.devices.presenter;

import app.ui.callbacks.EditDeviceNavigator;
import app.ui.callbacks.SwitchDeviceNavigator;
import device.DeviceAction;
import kotlin.Unit;
import app.analytic.data.ScreenAnalyticData;

import auth.AuthApi;

import app.ui.callbacks.DevicesListConsumer;

import kotlin.jvm.internal.Intrinsics;

import devices.DeviceList;

import ads.ErrorConsumer;

import app.cache.ErrorLogConsumer;

import moxy.InjectViewState;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import app.devices.view.DevicesView;

@InjectViewState
public final class DevicesListPresenter extends BaseMvpPresenter<DevicesView> {
    public final AuthApi contentInteractor;
    /**
     * Has no default value; getAnalyticsPolicy throws UninitializedPropertyAccessException until
     * it is assigned.
     */
    public ScreenAnalyticData screenAnalytic;
    public int devicesCount;
    public final DeviceList deviceInteractor;
    public final AppSettings errorHandler;
    public final ResourceResolver router;
    public final ErrorMessageResolver schedulers;
    /**
     * Holds the injected RxSchedulers; loadDevices and the device-name subscription use it for
     * their observeOn calls.
     */
    public final RxSchedulers deviceSettingsInteractor;

    public DevicesListPresenter(AuthApi authApi, DeviceList deviceList, RxSchedulers rxSchedulers, AppSettings appSettings, ErrorMessageResolver errorMessageResolver, ResourceResolver resourceResolver) {
        this.contentInteractor = authApi;
        this.deviceInteractor = deviceList;
        this.deviceSettingsInteractor = rxSchedulers;
        this.errorHandler = appSettings;
        this.schedulers = errorMessageResolver;
        this.router = resourceResolver;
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

    public final void loadDevices() {
        // The device list is observed on the injected schedulers and passed through
        // applyObservableDefaults. Consumer 0 receives the result and consumer 1 the error.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.deviceInteractor.getUserDevices(), this.deviceSettingsInteractor)).subscribe(new DevicesListConsumer(this, 0), new DevicesListConsumer(this, 1)));
    }

    @Override
    public void onFirstViewAttach() {
        // The list itself is not loaded here; loadDevices is a separate call.
        super.onFirstViewAttach();
        addDisposable(RxUtils.observeOnObservable(this.deviceInteractor.observeDeviceName(), this.deviceSettingsInteractor).subscribe(new DevicesListConsumer(this, 3), ErrorConsumer.LOG_ERROR_WITH_TAG, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
        // Unlike the name stream, status has no observeOn, so consumer 2 runs on whatever thread
        // the stream emits on; errors are only logged.
        addDisposable(this.deviceInteractor.observeStatus().subscribe(new DevicesListConsumer(this, 2), ErrorLogConsumer.LOG_ERROR_PLAIN, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
    }
    /**
     * Opens the step that frees a place for this device: the chosen device goes, then the user
     * signs in again with the login and password of the sign-in that hit the limit.
     */
    public final void switchDevice(DeviceAction device, String login, String password) {
        getViewState().applyUpdate(new SwitchDeviceNavigator(device, login, password, this));
    }

    /**
     * Opens the edit step of a device; only the device in use (the active one) can be renamed.
     */
    public final void goToEditDeviceScreen(DeviceAction device) {
        // isActive is read when the command is built, so a command replayed later carries the
        // status the device had at that moment.
        getViewState().applyUpdate(new EditDeviceNavigator(device, device.isActive()));
    }

    public final void closeFragment() {
        getViewState().applyUpdate(router -> {
            router.goBack();
            return Unit.INSTANCE;
        });
    }
}
