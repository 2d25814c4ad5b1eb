package systeminfo;

import android.net.ConnectivityManager;

import app.session2.SessionStore;
import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

import io.reactivex.Single;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.SystemInfo;

/**
 * Loads the backend's system info (client address, region, server time) and keeps the latest
 * answer in the session store.
 */
public final class SystemInfoLoader {
    public final IRemoteApi api;
    public final ConnectivityManager connectivityManager;
    public final CacheManager cacheManager;
    public final MemoryPolicyHelper memoryPolicyHelper;
    public final SessionStore sessionStore;

    public SystemInfoLoader(IRemoteApi api, ConnectivityManager connectivityManager, CacheManager cacheManager, MemoryPolicyHelper memoryPolicyHelper, SessionStore sessionStore) {
        this.api = api;
        this.connectivityManager = connectivityManager;
        this.cacheManager = cacheManager;
        this.memoryPolicyHelper = memoryPolicyHelper;
        this.sessionStore = sessionStore;
    }

    /**
     * Asks the backend each time; a successful answer is saved to the session store before it is
     * emitted.
     */
    public Single<SystemInfo> loadSystemInfo() {
        return this.api.getSystemInfo().doOnSuccess(this.sessionStore::setSystemInfo);
    }
}
