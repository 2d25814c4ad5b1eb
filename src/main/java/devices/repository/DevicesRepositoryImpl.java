/*
 * Device operations over IRemoteApi: listing, deleting and renaming devices all go to the remote
 * API. Delete and rename add a callback that runs only on success: a CallbackDispatcher given the
 * deleted body, or an EventConsumer given this repository. Two PublishSubjects carry device-name
 * and status streams, and they are handed out only wrapped in ObservableHide, so callers can
 * subscribe but cannot cast back to the subject and push values.
 */
package devices.repository;

import io.reactivex.internal.operators.observable.ObservableHide;

import java.util.Objects;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.DeviceBody;
import ru.rt.video.app.networkdata.data.DevicesListResponse;
import ru.rt.video.app.networkdata.data.RenameDeviceBody;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.Single;

import devices.DeviceList;

import api.interceptor.EventConsumer;

import app.cache.CallbackDispatcher;

public final class DevicesRepositoryImpl implements DeviceList {
    public final IRemoteApi api;
    /**
     * PublishSubjects replay nothing: a subscriber sees only values emitted after it subscribes.
     */
    public final PublishSubject<String> deviceNameSubject;
    public final PublishSubject<Boolean> statusSubject;

    public DevicesRepositoryImpl(IRemoteApi api) {
        this.api = api;
        this.deviceNameSubject = PublishSubject.create();
        this.statusSubject = PublishSubject.create();
    }

    @Override // devices.DeviceList
    public Single<ServerResponse> deleteDevice(final DeviceBody body) {
        Single deleteRequest = this.api.deleteUserDevices(body);
        CallbackDispatcher errorHandler = new CallbackDispatcher(this, body);
        Objects.requireNonNull(deleteRequest);
        // The callback runs only when the delete succeeds; errors reach the subscriber without
        // passing through it.
        return new SingleDoOnSuccess<>(deleteRequest, errorHandler);
    }

    @Override // devices.DeviceList
    public Single<DevicesListResponse> getUserDevices() {
        return this.api.getUserDevices();
    }

    @Override // devices.DeviceList
    public Observable<Boolean> observeStatus() {
        PublishSubject<Boolean> subject = this.statusSubject;
        Objects.requireNonNull(subject);
        // Each call wraps the same subject again, so every observer shares one stream.
        return new ObservableHide<>(subject);
    }

    @Override // devices.DeviceList
    public Observable<String> observeDeviceName() {
        PublishSubject<String> subject = this.deviceNameSubject;
        Objects.requireNonNull(subject);
        return new ObservableHide<>(subject);
    }

    @Override // devices.DeviceList
    public Single<ServerResponse> renameDevice(int deviceId, RenameDeviceBody body) {
        Single renameRequest = this.api.renameUserDevice(deviceId, body);
        EventConsumer errorHandler = new EventConsumer(this);
        Objects.requireNonNull(renameRequest);
        // As with deleteDevice, the callback runs only on success and errors go straight through.
        return new SingleDoOnSuccess<>(renameRequest, errorHandler);
    }
}
