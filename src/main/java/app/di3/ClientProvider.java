/*
 * Builds either the API's OkHttpClient (index 0) or a SystemInfoLoader (any other index). For the
 * client it collects the logging, timeout and user-agent interceptors plus the session store and
 * config, then delegates to HttpClientFactory.buildClientDefault. For the loader, the same five
 * provider fields are read as the remote API, connectivity manager, cache manager, memory policy
 * helper and network preferences, in that order.
 */
package app.di3;

import android.net.ConnectivityManager;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.MemoryPolicyHelper;
import app.logging.LoggingInterceptor;
import app.session2.SessionStore;
import systeminfo.SystemInfoLoader;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.api.IRemoteApi;

public final class ClientProvider implements Provider {
    /**
     * Only 0 selects the client; every other value builds the loader.
     */
    public final int providerIndex;
    public final HttpClientFactory module;

    /**
     * The five providers are named for the client case, but the default branch casts their values
     * to other types, so the order in which they are passed must suit the case the index selects.
     */
    public final Provider<LoggingInterceptor> apiLoggerProvider;
    public final Provider<SessionStore> corePreferencesProvider;
    public final Provider<ConfigProvider> configProvider;
    public final Provider<TimeoutInterceptor> interceptorProvider;
    public final Provider<UserAgentInterceptor> userAgentProvider;

    public ClientProvider(HttpClientFactory httpClientFactory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i11) {
        this.providerIndex = i11;
        this.module = httpClientFactory;
        this.apiLoggerProvider = provider;
        this.corePreferencesProvider = provider2;
        this.configProvider = provider3;
        this.interceptorProvider = provider4;
        this.userAgentProvider = provider5;
    }

    @Override
    public Object get() {
        // the index selects which binding this provider creates
        switch (providerIndex) {
            case 0: {
                HttpClientFactory httpClientFactory = module;
                LoggingInterceptor loggingInterceptor = apiLoggerProvider.get();
                SessionStore sessionStore = corePreferencesProvider.get();
                ConfigProvider configProvider = this.configProvider.get();
                TimeoutInterceptor timeoutInterceptor = interceptorProvider.get();
                UserAgentInterceptor userAgentInterceptor = userAgentProvider.get();
                // Every dependency is fetched from its provider before any null check, so a
                // provider that fails throws before the module is checked.
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(loggingInterceptor, "apiLoggerInterceptor");
                Intrinsics.checkNotNullParameter(sessionStore, "corePreferences");
                Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                Intrinsics.checkNotNullParameter(timeoutInterceptor, "requestTimeoutInterceptor");
                Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentHeaderInterceptor");
                // The trailing null, 32 and null fill the default-argument slots;
                // buildClientDefault ignores them and always passes null for the base URL
                // interceptor, so this client never gets one.
                return HttpClientFactory.buildClientDefault(httpClientFactory, loggingInterceptor, sessionStore, configProvider, timeoutInterceptor, userAgentInterceptor, null, 32, null);
            }
            default: {
                IRemoteApi iRemoteApi = (IRemoteApi) apiLoggerProvider.get();
                ConnectivityManager connectivityManager = (ConnectivityManager) corePreferencesProvider.get();
                CacheManager cacheManager = (CacheManager) (Object) this.configProvider.get();
                MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper) (Object) interceptorProvider.get();
                SessionStore sessionStore2 = (SessionStore) (Object) userAgentProvider.get();
                // The module takes no part in building the loader; it is only checked for null, as
                // in the other cases.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(iRemoteApi, "api");
                Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
                Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
                Intrinsics.checkNotNullParameter(sessionStore2, "networkPrefs");
                return new SystemInfoLoader(iRemoteApi, connectivityManager, cacheManager, memoryPolicyHelper, sessionStore2);
            }
        }
    }
}
