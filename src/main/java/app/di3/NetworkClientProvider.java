/*
 * Serves, by variant, either a lightly configured OkHttpClient or a Retrofit instance, and builds
 * a new object on every get() call. Variants 0 and 2 return the client, with the session-store
 * interceptor, the session id interceptor and the user-agent interceptor; 1, 3 and any other value
 * return Retrofit. The generic providers are reused for unrelated types, so each variant defines
 * what every provider must yield. A mismatch shows up only as a ClassCastException when get()
 * runs, because the constructor merely stores the providers.
 */
package app.di3;

import com.google.gson.Gson;
import json.converter.JsonConverterFactory;
import javax.inject.Provider;
import api.interceptor.CoroutineCallAdapterFactory;
import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.SessionIdInterceptor;
import api.interceptor.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import app.session2.SessionStore;
import retrofit2.Retrofit;
import ru.rt.video.app.tw.R;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import views.ViewInflater;
import dimens.DimenUtils;

import java.util.concurrent.TimeUnit;

public final class NetworkClientProvider implements Provider {
    /**
     * Decides both the product and the casts. 0 and 2 go to createOkHttpClient, 1 and 3 to their
     * own Retrofit arms, and every other value, such as 4 or -1, to the fixed-URL Retrofit arm.
     */
    public final int variant;

    // The last three providers hold different dependencies depending on the variant.
    public final HttpClientFactory module;
    /**
     * Fetched by every arm. The client arms use its network settings, and variants 1 and 3 use its
     * discovery server URL.
     */
    public final Provider<SessionStore> corePreferencesProvider;
    /**
     * Yields a SessionIdInterceptor for variants 0 and 2, a ResourceResolver for 1 and 3, and the
     * Gson instance for the default Retrofit arm.
     */
    public final Provider<?> sessionIdInterceptorProvider;
    /**
     * Yields a ConfigProvider for the client variants and the OkHttpClient for every Retrofit
     * variant.
     */
    public final Provider<?> configProviderProvider;
    /**
     * Read as a UserAgentInterceptor by the client variants, a ApiBalancerCallAdapterFactory by
     * variant 1 and an CoroutineCallAdapterFactory by the other Retrofit variants.
     */
    public final Provider<?> userAgentHeaderInterceptorProvider;

    /**
     * Each branch stores the same five fields unchanged, so the variant alone decides how the
     * providers are later cast.
     */
    public NetworkClientProvider(HttpClientFactory module,
                                 Provider<SessionStore> corePreferencesProvider,
                                 Provider<?> sessionIdInterceptorProvider,
                                 Provider<?> configProviderProvider,
                                 Provider<?> userAgentHeaderInterceptorProvider,
                                 int variant) {
        this.variant = variant;
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    if (variant != 4) {
                        this.module = module;
                        this.corePreferencesProvider = corePreferencesProvider;
                        this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
                        this.configProviderProvider = configProviderProvider;
                        this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
                        return;
                    } else {
                        this.module = module;
                        this.corePreferencesProvider = corePreferencesProvider;
                        this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
                        this.configProviderProvider = configProviderProvider;
                        this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
                        return;
                    }
                } else {
                    this.module = module;
                    this.corePreferencesProvider = corePreferencesProvider;
                    this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
                    this.configProviderProvider = configProviderProvider;
                    this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
                    return;
                }
            } else {
                this.module = module;
                this.corePreferencesProvider = corePreferencesProvider;
                this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
                this.configProviderProvider = configProviderProvider;
                this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
                return;
            }
        }
        this.module = module;
        this.corePreferencesProvider = corePreferencesProvider;
        this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
        this.configProviderProvider = configProviderProvider;
        this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
    }

    /**
     * get() reaches this only for variants 0 and 2; variant 2 takes the default arm, which matches
     * case 0 line for line. Unlike the main API client, this client has no authenticator and no
     * logger.
     */
    public OkHttpClient createOkHttpClient() {
        switch (variant) {
            case 0:
                {
                    SessionStore corePreferences = corePreferencesProvider.get();
                    SessionIdInterceptor sessionIdInterceptor = (SessionIdInterceptor) sessionIdInterceptorProvider.get();
                    ConfigProvider configProvider = (ConfigProvider) configProviderProvider.get();
                    UserAgentInterceptor userAgentHeaderInterceptor = (UserAgentInterceptor) userAgentHeaderInterceptorProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(5L, unit);
                    builder.readTimeout(15L, unit);
                    // Added first, so this interceptor sees each request before the session id and
                    // user-agent interceptors do, and sees the response last.
                    builder.addInterceptor(DimenUtils.createInterceptor(corePreferences.getNetworkSettings(), configProvider));
                    builder.addInterceptor(sessionIdInterceptor);
                    builder.addInterceptor(userAgentHeaderInterceptor);
                    return new OkHttpClient(builder);
                }
            default:
                {
                    SessionStore corePreferences = corePreferencesProvider.get();
                    SessionIdInterceptor sessionIdInterceptor = (SessionIdInterceptor) sessionIdInterceptorProvider.get();
                    ConfigProvider configProvider = (ConfigProvider) configProviderProvider.get();
                    UserAgentInterceptor userAgentHeaderInterceptor = (UserAgentInterceptor) userAgentHeaderInterceptorProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(5L, unit);
                    builder.readTimeout(15L, unit);
                    builder.addInterceptor(DimenUtils.createInterceptor(corePreferences.getNetworkSettings(), configProvider));
                    builder.addInterceptor(sessionIdInterceptor);
                    builder.addInterceptor(userAgentHeaderInterceptor);
                    return new OkHttpClient(builder);
                }
        }
    }

    /**
     * get() reaches this for every variant except 0 and 2. If it is called directly with 0 or 2,
     * it falls to the default arm, where casting the SessionIdInterceptor to Gson throws a
     * ClassCastException.
     */
    public Retrofit createRetrofit() {
        switch (variant) {
            case 1:
                {
                    SessionStore corePreferences = corePreferencesProvider.get();
                    ResourceResolver resourceResolver = (ResourceResolver) sessionIdInterceptorProvider.get();
                    OkHttpClient okHttpClient = (OkHttpClient) configProviderProvider.get();
                    ApiBalancerCallAdapterFactory coroutineApiCallAdapterFactory = (ApiBalancerCallAdapterFactory) userAgentHeaderInterceptorProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // A stored URL wins only when non-empty. null or "" falls back to the bundled
                    // string resource, while any other value, even a single space, is used as is.
                    // Retrofit rejects a base URL whose path does not end in a slash, so both
                    // sources must keep that form.
                    String discoveryServerUrl = corePreferences.getDiscoveryServerUrl();
                    builder.baseUrl(discoveryServerUrl == null || discoveryServerUrl.length() == 0
                            ? resourceResolver.getString(R.string.discoveryServerName)
                            : discoveryServerUrl);
                    // Wraps a fresh default Gson rather than an injected one, unlike the default
                    // arm.
                    builder.addConverterFactory(new JsonConverterFactory(new Gson()));
                    // Lets service methods use the coroutine-based return types; variant 3 below
                    // differs only in using CoroutineCallAdapterFactory instead.
                    builder.addCallAdapterFactory(coroutineApiCallAdapterFactory);
                    builder.client(okHttpClient);
                    return builder.build();
                }
            case 3:
                {
                    SessionStore corePreferences = corePreferencesProvider.get();
                    ResourceResolver resourceResolver = (ResourceResolver) sessionIdInterceptorProvider.get();
                    OkHttpClient okHttpClient = (OkHttpClient) configProviderProvider.get();
                    CoroutineCallAdapterFactory apiCallAdapterFactory = (CoroutineCallAdapterFactory) userAgentHeaderInterceptorProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    String discoveryServerUrl = corePreferences.getDiscoveryServerUrl();
                    builder.baseUrl(discoveryServerUrl == null || discoveryServerUrl.length() == 0
                            ? resourceResolver.getString(R.string.discoveryServerName)
                            : discoveryServerUrl);
                    builder.addConverterFactory(new JsonConverterFactory(new Gson()));
                    builder.addCallAdapterFactory(apiCallAdapterFactory);
                    builder.client(okHttpClient);
                    return builder.build();
                }
            default:
                {
                    SessionStore corePreferences = corePreferencesProvider.get();
                    Gson gson = (Gson) sessionIdInterceptorProvider.get();
                    OkHttpClient okHttpClient = (OkHttpClient) configProviderProvider.get();
                    CoroutineCallAdapterFactory apiCallAdapterFactory = (CoroutineCallAdapterFactory) userAgentHeaderInterceptorProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base is the formatted host plus "api/v2/". The trailing slash lets
                    // relative endpoint paths resolve under api/v2/ instead of replacing its last
                    // segment.
                    builder.baseUrl(ViewInflater.formatBaseUrl("https://127.0.0.1/") + "api/v2/");
                    // Unlike variants 1 and 3, the converter wraps the injected Gson, so that
                    // instance's configuration governs parsing here.
                    builder.addConverterFactory(new JsonConverterFactory(gson));
                    builder.addCallAdapterFactory(apiCallAdapterFactory);
                    builder.client(okHttpClient);
                    return builder.build();
                }
        }
    }

    /**
     * Callers receive Object and must cast it to OkHttpClient for variants 0 and 2, or to Retrofit
     * otherwise.
     */
    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return createOkHttpClient();
            case 1:
                return createRetrofit();
            case 2:
                return createOkHttpClient();
            case 3:
                return createRetrofit();
            default:
                return createRetrofit();
        }
    }
}
