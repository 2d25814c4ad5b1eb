package com.tordaria.zabava.ui.devices.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.api.ChannelApi;
import app.toast.RxUtils;
import app.ui.callbacks.EditDevicesConsumer;
import app.ui.callbacks.ResultMapper;
import app.ui.callbacks.ShowRenameDeviceStep;
import kotlin.Unit;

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
    /**
     * Replaces this step with the rename step of the device.
     */
    public final void onRenameDevice(int deviceId, String deviceName) {
        getViewState().applyUpdate(new ShowRenameDeviceStep(deviceId, deviceName));
    }

    /**
     * Removes the device once the PIN check passes (a PIN remembered a short while ago stands in
     * for asking again); success shows the removed-device step, a failure the error.
     */
    // The PIN step, when one is asked, opens in the container the edit step is in (guided_step_container).
    public final void removeDevice(String deviceUid, ChannelApi pinCodeHelper) {
        Intrinsics.checkNotNullParameter(deviceUid, "deviceUid");
        Intrinsics.checkNotNullParameter(pinCodeHelper, "pinCodeHelper");
        addDisposable(RxUtils.observeOnObservable(
                ((io.reactivex.Observable<?>) ChannelApi.DefaultImpls.getEpgData(pinCodeHelper, ru.rt.video.app.tw.R.id.guided_step_container, null, true, null, null, null, 58, null))
                        .flatMapSingle(new ResultMapper(this, deviceUid)), this.deviceSettingsInteractor)
                .subscribe(new EditDevicesConsumer(this, 0), new EditDevicesConsumer(this, 1)));
    }

    /**
     * Cancel: the step closes and the device list stays as it was.
     */
    public final void resetState() {
        getViewState().applyUpdate(router -> {
            router.goBack();
            return Unit.INSTANCE;
        });
    }
}
