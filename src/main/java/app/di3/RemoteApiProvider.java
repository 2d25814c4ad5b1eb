/*
 * Creates one of five networking pieces per instance, chosen by providerIndex: a
 * BaseUrlInterceptor, an Http451Interceptor, the IRemoteApi Retrofit service, a TimeoutInterceptor
 * or, for any other index, a UserAgentInterceptor. Every case reads the single
 * preferencesProvider. That provider must yield a Retrofit for index 2 and a ConfigProvider for
 * the default case, not a SessionStore.
 */
package app.di3;

import api.interceptor.BaseUrlInterceptor;
import api.interceptor.Http451Interceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import tv.ConfigProvider;
import app.session2.SessionStore;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import ru.rt.video.app.api.IRemoteApi;

public final class RemoteApiProvider implements Provider {

    /**
     * Values outside 0 to 3 all reach the default branch.
     */
    public final int providerIndex;

    public final HttpClientFactory module;

    public final Provider<SessionStore> preferencesProvider;

    public RemoteApiProvider(HttpClientFactory httpClientFactory, Provider provider, int i11) {
        this.providerIndex = i11;
        this.module = httpClientFactory;
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        // the index selects which binding this provider creates
        switch (providerIndex) {
            case 0: {
                HttpClientFactory httpClientFactory = this.module;
                SessionStore sessionStore = this.preferencesProvider.get();
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(sessionStore, "corePreferences");
                // The interceptor receives a function instead of a fixed URL; each invoke of
                // ApiServerUrlProvider reads the store again, so a URL changed in the SessionStore
                // later is returned by the next invoke.
                return new BaseUrlInterceptor(new ApiServerUrlProvider(sessionStore));
            }
            case 1: {
                HttpClientFactory httpClientFactory2 = this.module;
                SessionStore sessionStore2 = this.preferencesProvider.get();
                Objects.requireNonNull(httpClientFactory2);
                Intrinsics.checkNotNullParameter(sessionStore2, "preferences");
                return new Http451Interceptor(sessionStore2);
            }
            case 2: {
                HttpClientFactory httpClientFactory3 = this.module;
                // Casting through Object lets the SessionStore-typed provider serve as the
                // Retrofit source here; if it yields anything else, the cast throws.
                Retrofit retrofit = (Retrofit) (Object) preferencesProvider.get();
                Objects.requireNonNull(httpClientFactory3);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // The IRemoteApi implementation uses the base URL and client configured on this
                // Retrofit.
                Object api = retrofit.create(IRemoteApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IRemoteApi::class.java)");
                return (IRemoteApi) api;
            }
            case 3: {
                HttpClientFactory httpClientFactory4 = this.module;
                SessionStore sessionStore3 = this.preferencesProvider.get();
                Objects.requireNonNull(httpClientFactory4);
                Intrinsics.checkNotNullParameter(sessionStore3, "corePreferences");
                return new TimeoutInterceptor(sessionStore3);
            }
            default: {
                HttpClientFactory httpClientFactory5 = this.module;
                ConfigProvider configProvider = (ConfigProvider) this.preferencesProvider.get();
                Objects.requireNonNull(httpClientFactory5);
                Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                return new UserAgentInterceptor(configProvider);
            }
        }
    }
}
