package sysinfo;

import io.reactivex.Single;

import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.networkdata.ipapi.IpData;

/**
 * Looks up the device's public address data through the ip-api service.
 */
public final class IpApiInteractor {
    public final IIpApi api;

    public IpApiInteractor(IIpApi api) {
        this.api = api;
    }

    public Single<IpData> getIpData() {
        return this.api.getIpData();
    }
}
