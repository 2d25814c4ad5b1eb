package app.di.api;

import a8.e_2;

import app.api.AppComponent;
import repository.AccountCredentialRepository;
import repository.AgeLevelRepository;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import session.SessionStore;

import tv.CacheManager;
import tv.MemoryPolicyHelper;

/**
 * One class serves two bindings: variant chooses which repository get builds, and the meaning of
 * the provider slots depends on it.
 */
public final class ApiFactory implements vl.a_2 {
    // 0 builds the age level repository, anything else the account credential repository
    public final int variant;
    public final vl.a_2<CacheManager> cacheManagerProvider;
    public final AppComponent module;
    public final vl.a_2<IRemoteApi> apiProvider;
    public final vl.a_2<MemoryPolicyHelper> memoryPolicyProvider;
    public ApiFactory(AppComponent module, vl.a_2 apiProvider
        , vl.a_2 memoryPolicyProvider, vl.a_2 cacheManagerProvider, int i) {
        this.variant = i;
        // Both branches assign the same fields, so variant only changes behaviour in get.
        switch (i) {
            case 1:
                this.module = module;
                this.apiProvider = apiProvider;
                this.memoryPolicyProvider = memoryPolicyProvider;
                this.cacheManagerProvider = cacheManagerProvider;
                break;
            default:
                this.module = module;
                this.apiProvider = apiProvider;
                this.memoryPolicyProvider = memoryPolicyProvider;
                this.cacheManagerProvider = cacheManagerProvider;
                break;
        }
    }
    @Override
    public Object get() {
        // Every call builds a new repository, and the providers are queried in argument order
        // before any check runs.
        switch (this.variant) {
            case 0:
                AppComponent module = this.module;
                IRemoteApi remoteApi = apiProvider.get();
                MemoryPolicyHelper memoryPolicyHelper = this.memoryPolicyProvider.get();
                CacheManager cacheManager = this.cacheManagerProvider.get();
                // module is only checked for null; neither repository receives it.
                Objects.requireNonNull(module);
                e_2.k(remoteApi, "api");
                e_2.k(memoryPolicyHelper, "memoryPolicyHelper");
                e_2.k(cacheManager, "cacheManager");
                return new AgeLevelRepository(remoteApi, memoryPolicyHelper, cacheManager);
            default:
                AppComponent module2 = this.module;
                IRemoteApi remoteApi2 = apiProvider.get();
                // For non-zero variants the second slot must yield a cache manager and the third a
                // session store, as ApiComponent passes them; any other value throws
                // ClassCastException here.
                CacheManager cacheManager2 = (CacheManager) (Object) this.memoryPolicyProvider.get();
                SessionStore preferences = (SessionStore) (Object) this.cacheManagerProvider.get();
                Objects.requireNonNull(module2);
                e_2.k(remoteApi2, "api");
                e_2.k(cacheManager2, "cacheManager");
                e_2.k(preferences, "preferences");
                return new AccountCredentialRepository(remoteApi2, cacheManager2, preferences);
        }
    }
}
