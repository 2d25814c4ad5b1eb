/*
 * Creates one of five network objects per instance, selected by providerIndex: an ApiLogBuffer
 * sized from a MemoryManager, Retrofit services for CoroutineDiscoverServicesApi and
 * DiscoverServicesApi, a DeviceHeadersInterceptor, or a SessionIdInterceptor. The single
 * retrofitProvider field feeds every case. Its value is used as a MemoryManager, a Retrofit or a
 * SessionStore depending on the case, so the provider passed in must match the index the instance
 * was built with.
 */
package app.di3;

import api.interceptor.DeviceHeadersInterceptor;
import api.interceptor.SessionIdInterceptor;
import app.util4.MemoryManager;
import app.log.ApiLogBuffer;
import app.session2.SessionStore;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import ru.rt.video.app.api.CoroutineDiscoverServicesApi;
import ru.rt.video.app.api.DiscoverServicesApi;

public final class ApiServiceProvider implements Provider {

    /**
     * Fixed at construction; values 0 to 3 pick their own branch and every other value reaches the
     * default branch.
     */
    public final int providerIndex;

    public final HttpClientFactory module;

    /**
     * Typed as MemoryManager, but cases 1 to 3 and the default treat its value as Retrofit or
     * SessionStore, so it must yield the type that the chosen case expects.
     */
    public final Provider<MemoryManager> retrofitProvider;

    public ApiServiceProvider(HttpClientFactory httpClientFactory, Provider provider, int i11) {
        this.providerIndex = i11;
        this.module = httpClientFactory;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        // the index selects which binding this provider creates
        switch (providerIndex) {
            case 0: {
                HttpClientFactory httpClientFactory = this.module;
                MemoryManager memoryManager = retrofitProvider.get();
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(memoryManager, "memoryManager");
                // an eighth of the available memory, at most 3 MB
                int cacheSize = memoryManager.totalMemory / 8;
                if (cacheSize > 3) {
                    cacheSize = 3;
                }
                return new ApiLogBuffer(cacheSize * 1024 * 1024);
            }
            case 1: {
                HttpClientFactory httpClientFactory2 = this.module;
                Retrofit retrofit = (Retrofit) (Object) retrofitProvider.get();
                Objects.requireNonNull(httpClientFactory2);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Cases 1 and 2 differ only in the interface passed to retrofit.create, which
                // binds it to the base URL and client that the supplied Retrofit carries.
                Object api = retrofit.create(CoroutineDiscoverServicesApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(CoroutineDiscoverServicesApi::class.java)");
                return (CoroutineDiscoverServicesApi) api;
            }
            case 2: {
                HttpClientFactory httpClientFactory3 = this.module;
                Retrofit retrofit2 = (Retrofit) (Object) retrofitProvider.get();
                Objects.requireNonNull(httpClientFactory3);
                Intrinsics.checkNotNullParameter(retrofit2, "retrofit");
                Object api2 = retrofit2.create(DiscoverServicesApi.class);
                Intrinsics.checkNotNullExpressionValue(api2, "retrofit.create(DiscoverServicesApi::class.java)");
                return (DiscoverServicesApi) api2;
            }
            case 3: {
                HttpClientFactory httpClientFactory4 = this.module;
                SessionStore sessionStore = (SessionStore) retrofitProvider.get();
                Objects.requireNonNull(httpClientFactory4);
                Intrinsics.checkNotNullParameter(sessionStore, "preferences");
                return new DeviceHeadersInterceptor(sessionStore);
            }
            default: {
                HttpClientFactory httpClientFactory5 = this.module;
                SessionStore sessionStore2 = (SessionStore) retrofitProvider.get();
                Objects.requireNonNull(httpClientFactory5);
                Intrinsics.checkNotNullParameter(sessionStore2, "preferences");
                return new SessionIdInterceptor(sessionStore2);
            }
        }
    }
}
