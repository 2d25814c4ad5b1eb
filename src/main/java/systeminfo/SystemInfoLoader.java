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
    /** The last answer; loadSystemInfo serves it until someone clears it (a region change does). */
    public final kotlin.jvm.internal.Ref.ObjectRef<SystemInfo> cache = new kotlin.jvm.internal.Ref.ObjectRef<>();

    public SystemInfoLoader(IRemoteApi api, ConnectivityManager connectivityManager, CacheManager cacheManager, MemoryPolicyHelper memoryPolicyHelper, SessionStore sessionStore) {
        this.api = api;
        this.connectivityManager = connectivityManager;
        this.cacheManager = cacheManager;
        this.memoryPolicyHelper = memoryPolicyHelper;
        this.sessionStore = sessionStore;
    }

    /**
     * Serves the cached answer when there is one; otherwise asks the backend, and a successful
     * answer is cached and saved to the session store before it is emitted.
     */
    public Single<SystemInfo> loadSystemInfo() {
        SystemInfo cached = this.cache.element;
        if (cached != null) {
            return Single.just(cached);
        }
        return this.api.getSystemInfo().doOnSuccess(info -> {
            this.cache.element = info;
            this.sessionStore.setSystemInfo(info);
        });
    }
}
