/*
 * One provider class serves two bindings, chosen by variant: 0 builds an AgeLevelRepository and
 * any other value builds an AccountCredentialRepository. Every get() constructs a new object, so
 * callers wanting a single instance wrap it in DoubleCheck, as ApiComponent does. In the non-zero
 * variant the second and third providers are reinterpreted as CacheManager and SessionStore, so
 * the caller must pass providers of those types in those slots.
 */
package app.di.api;

import kotlin.jvm.internal.Intrinsics;

import app.components.AppComponent;
import repository.AccountCredentialRepository;
import repository.AgeLevelRepository;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import session.SessionStore;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

public final class ApiFactory implements javax.inject.Provider {
    // 0 builds the age level repository, anything else the account credential repository
    public final int variant;
    public final javax.inject.Provider<CacheManager> cacheManagerProvider;
    public final AppComponent module;
    public final javax.inject.Provider<IRemoteApi> apiProvider;
    public final javax.inject.Provider<MemoryPolicyHelper> memoryPolicyProvider;
    public ApiFactory(AppComponent module, javax.inject.Provider apiProvider
        , javax.inject.Provider memoryPolicyProvider, javax.inject.Provider cacheManagerProvider, int i) {
        this.variant = i;
        // Both branches assign the same fields, so variant only steers get().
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
        switch (this.variant) {
            case 0:
                // The upstream get() calls run before the null checks. Any side effects of those
                // calls happen even when module is null.
                IRemoteApi remoteApi = apiProvider.get();
                MemoryPolicyHelper memoryPolicyHelper = this.memoryPolicyProvider.get();
                CacheManager cacheManager = this.cacheManagerProvider.get();
                Objects.requireNonNull(module);
                // Each Kotlin intrinsic throws, naming the parameter, if its value is null.
                Intrinsics.checkNotNullParameter(remoteApi, "api");
                Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
                Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                return new AgeLevelRepository(remoteApi, memoryPolicyHelper, cacheManager);
            default:
                AppComponent module2 = this.module;
                IRemoteApi remoteApi2 = apiProvider.get();
                // The casts through Object override the declared generic types. With
                // ApiComponent's wiring these slots hold cacheManagerProvider and
                // preferencesProvider, and an object of another type would fail here with
                // ClassCastException.
                CacheManager cacheManager2 = (CacheManager) (Object) this.memoryPolicyProvider.get();
                SessionStore preferences = (SessionStore) (Object) this.cacheManagerProvider.get();
                Objects.requireNonNull(module2);
                Intrinsics.checkNotNullParameter(remoteApi2, "api");
                Intrinsics.checkNotNullParameter(cacheManager2, "cacheManager");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                return new AccountCredentialRepository(remoteApi2, cacheManager2, preferences);
        }
    }
}
