package app.rating;

import app.util4.MemoryPolicyHelper;

import io.reactivex.Single;

import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.networkdata.ipapi.IpData;

/**
 * The device's public address data from the ip-api service, asked once and then kept in memory
 * for the life of the process; a failed request is not kept, so the next call asks again.
 */
public final class IpInfoRepository {
    public final IIpApi api;
    public final MemoryPolicyHelper memoryPolicyHelper;
    private volatile IpData cached;

    public IpInfoRepository(IIpApi api, MemoryPolicyHelper memoryPolicyHelper) {
        this.api = api;
        this.memoryPolicyHelper = memoryPolicyHelper;
    }

    public Single<IpData> getIpData() {
        return Single.defer(() -> {
            IpData data = this.cached;
            if (data != null) {
                return Single.just(data);
            }
            return this.api.getIpData().doOnSuccess(loaded -> this.cached = loaded);
        });
    }
}
