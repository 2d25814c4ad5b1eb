package devices;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.DeviceBody;
import ru.rt.video.app.networkdata.data.DevicesListResponse;
import ru.rt.video.app.networkdata.data.RenameDeviceBody;
import ru.rt.video.app.networkdata.data.ServerResponse;

/**
 * The account's devices: list, delete, rename, and streams that report the changes.
 */
public interface DeviceList {
    Single<ServerResponse> deleteDevice(DeviceBody body);

    Single<DevicesListResponse> getUserDevices();

    /**
     * Emits true after a device was renamed, so lists can reload.
     */
    Observable<Boolean> observeStatus();

    /**
     * Emits the uid of each device deleted through deleteDevice.
     */
    Observable<String> observeDeviceName();

    Single<ServerResponse> renameDevice(int deviceId, RenameDeviceBody body);
}
