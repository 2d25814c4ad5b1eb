/*
 * Builds a new OkHttpClient for the main API each time get() is called. Every dependency is pulled
 * from its injected Provider at build time, not at construction. The constructor only stores the
 * providers; createOkHttpClient reads them, sets fixed timeouts, installs the authenticator and
 * chains the interceptors, and get() returns that client. Both variant arms add the same
 * interceptors in the same order, so any change to the chain must be made in both. The logger
 * joins the chain only under a debug, staging or stored log setting.
 */
package app.di3;

import javax.inject.Provider;
import app.logging.LoggingInterceptor;
import api.interceptor.BaseUrlInterceptor;
import api.interceptor.CoroutineTokenAuthenticator;
import api.interceptor.DeviceHeadersInterceptor;
import api.interceptor.Http451Interceptor;
import api.interceptor.SessionIdInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.SessionAuthenticator;
import api.interceptor.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import app.session2.SessionStore;
import tv.ConfigProvider;
import dimens.DimenUtils;

import java.util.concurrent.TimeUnit;

/**
 * Builds the main API OkHttpClient. Variant 0 expects a CoroutineTokenAuthenticator from
 * tokenAuthenticatorProvider and any other value a SessionAuthenticator; apart from that cast the
 * two arms are identical.
 */
public final class ApiClientProvider implements Provider {
    /**
     * Chooses the arm in createOkHttpClient, and with it the type the authenticator provider must
     * yield. 0 picks the first arm; every other value, including negatives, falls to the default
     * arm.
     */
    public final int variant;

    public final HttpClientFactory module;
    public final Provider<LoggingInterceptor> apiLoggerInterceptorProvider;
    public final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;
    public final Provider<Http451Interceptor> countryNotSupportedInterceptorProvider;
    public final Provider<SessionStore> corePreferencesProvider;
    public final Provider<BaseUrlInterceptor> apiUrlInterceptorProvider;
    public final Provider<DeviceHeadersInterceptor> requestHeaderInterceptorProvider;
    public final Provider<ConfigProvider> configProviderProvider;
    public final Provider<TimeoutInterceptor> requestTimeoutInterceptorProvider;
    // Supplies a different authenticator type depending on the variant.
    public final Provider<?> tokenAuthenticatorProvider;
    public final Provider<UserAgentInterceptor> userAgentHeaderInterceptorProvider;

    /**
     * Stores the providers without calling any of them, so nothing is built or checked here. A
     * provider of the wrong type fails only later, with a ClassCastException, when
     * createOkHttpClient casts its result. Both branches assign the same fields, so variant 1 is
     * stored exactly like any other value.
     */
    public ApiClientProvider(HttpClientFactory module,
                             Provider<LoggingInterceptor> apiLoggerInterceptorProvider,
                             Provider<SessionIdInterceptor> sessionIdInterceptorProvider,
                             Provider<Http451Interceptor> countryNotSupportedInterceptorProvider,
                             Provider<SessionStore> corePreferencesProvider,
                             Provider<BaseUrlInterceptor> apiUrlInterceptorProvider,
                             Provider<DeviceHeadersInterceptor> requestHeaderInterceptorProvider,
                             Provider<ConfigProvider> configProviderProvider,
                             Provider<TimeoutInterceptor> requestTimeoutInterceptorProvider,
                             Provider<?> tokenAuthenticatorProvider,
                             Provider<UserAgentInterceptor> userAgentHeaderInterceptorProvider,
                             int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.module = module;
            this.apiLoggerInterceptorProvider = apiLoggerInterceptorProvider;
            this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
            this.countryNotSupportedInterceptorProvider = countryNotSupportedInterceptorProvider;
            this.corePreferencesProvider = corePreferencesProvider;
            this.apiUrlInterceptorProvider = apiUrlInterceptorProvider;
            this.requestHeaderInterceptorProvider = requestHeaderInterceptorProvider;
            this.configProviderProvider = configProviderProvider;
            this.requestTimeoutInterceptorProvider = requestTimeoutInterceptorProvider;
            this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
            this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
            return;
        }
        this.module = module;
        this.apiLoggerInterceptorProvider = apiLoggerInterceptorProvider;
        this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
        this.countryNotSupportedInterceptorProvider = countryNotSupportedInterceptorProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.apiUrlInterceptorProvider = apiUrlInterceptorProvider;
        this.requestHeaderInterceptorProvider = requestHeaderInterceptorProvider;
        this.configProviderProvider = configProviderProvider;
        this.requestTimeoutInterceptorProvider = requestTimeoutInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
    }

    /**
     * Returns a newly built client on every call, so a caller that wants one shared instance has
     * to keep it itself. Each provider's get() is called once per build, so a provider that
     * creates new objects gives every client its own interceptors.
     */
    public OkHttpClient createOkHttpClient() {
        switch (variant) {
            case 0:
                {
                    LoggingInterceptor apiLoggerInterceptor = apiLoggerInterceptorProvider.get();
                    SessionIdInterceptor sessionIdInterceptor = sessionIdInterceptorProvider.get();
                    Http451Interceptor countryNotSupportedInterceptor = countryNotSupportedInterceptorProvider.get();
                    SessionStore corePreferences = corePreferencesProvider.get();
                    BaseUrlInterceptor apiUrlInterceptor = apiUrlInterceptorProvider.get();
                    DeviceHeadersInterceptor requestHeaderInterceptor = requestHeaderInterceptorProvider.get();
                    ConfigProvider configProvider = configProviderProvider.get();
                    TimeoutInterceptor requestTimeoutInterceptor = requestTimeoutInterceptorProvider.get();
                    // Throws a ClassCastException if variant is 0 but the provider yields a
                    // SessionAuthenticator or anything else.
                    CoroutineTokenAuthenticator tokenAuthenticator = (CoroutineTokenAuthenticator) tokenAuthenticatorProvider.get();
                    UserAgentInterceptor userAgentHeaderInterceptor = userAgentHeaderInterceptorProvider.get();
                    // The builder starts from a default client's settings. The calls below
                    // override only the timeouts, the authenticator and the interceptor list.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Allows 5 seconds to connect and 15 seconds for each socket read; these are
                    // client-wide values.
                    builder.connectTimeout(5L, unit);
                    builder.readTimeout(15L, unit);
                    // OkHttp calls the authenticator when a response asks for credentials, such as
                    // a 401, so that handling sits outside the interceptor chain below.
                    builder.authenticator(tokenAuthenticator);
                    // Application interceptors run in the order they are added. A request meets
                    // the session id interceptor first and the timeout interceptor last, and
                    // responses pass back in reverse. Reordering these lines changes what each
                    // later interceptor and the logger observe.
                    builder.addInterceptor(sessionIdInterceptor);
                    builder.addInterceptor(countryNotSupportedInterceptor);
                    builder.addInterceptor(apiUrlInterceptor);
                    builder.addInterceptor(requestHeaderInterceptor);
                    builder.addInterceptor(userAgentHeaderInterceptor);
                    // Reads the network settings from the session store at build time and passes
                    // them, with the config provider, to DimenUtils, which makes a fresh
                    // interceptor for this client.
                    builder.addInterceptor(DimenUtils.createInterceptor(corePreferences.getNetworkSettings(), configProvider));
                    builder.addInterceptor(requestTimeoutInterceptor);
                    // Any one of the three flags is enough. For example, a non-debug, non-staging
                    // build with isApiLogEnabled true still gets the logger.
                    if (configProvider.isDebug() || configProvider.isStaging() || corePreferences.isApiLogEnabled()) {
                        // Added last, so it records each request after every other interceptor has
                        // acted on it, and each response before they see it.
                        builder.addInterceptor(apiLoggerInterceptor);
                    }
                    return new OkHttpClient(builder);
                }
            // Edits to the chain must be mirrored in case 0 to keep the two arms in step.
            default:
                {
                    LoggingInterceptor apiLoggerInterceptor = apiLoggerInterceptorProvider.get();
                    SessionIdInterceptor sessionIdInterceptor = sessionIdInterceptorProvider.get();
                    Http451Interceptor countryNotSupportedInterceptor = countryNotSupportedInterceptorProvider.get();
                    SessionStore corePreferences = corePreferencesProvider.get();
                    BaseUrlInterceptor apiUrlInterceptor = apiUrlInterceptorProvider.get();
                    DeviceHeadersInterceptor requestHeaderInterceptor = requestHeaderInterceptorProvider.get();
                    ConfigProvider configProvider = configProviderProvider.get();
                    TimeoutInterceptor requestTimeoutInterceptor = requestTimeoutInterceptorProvider.get();
                    // Reached for variant 1 and any other non-zero value; the provider must yield
                    // a SessionAuthenticator or this cast throws.
                    SessionAuthenticator tokenAuthenticator = (SessionAuthenticator) tokenAuthenticatorProvider.get();
                    UserAgentInterceptor userAgentHeaderInterceptor = userAgentHeaderInterceptorProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(5L, unit);
                    builder.readTimeout(15L, unit);
                    builder.authenticator(tokenAuthenticator);
                    builder.addInterceptor(sessionIdInterceptor);
                    builder.addInterceptor(countryNotSupportedInterceptor);
                    builder.addInterceptor(apiUrlInterceptor);
                    builder.addInterceptor(requestHeaderInterceptor);
                    builder.addInterceptor(userAgentHeaderInterceptor);
                    builder.addInterceptor(DimenUtils.createInterceptor(corePreferences.getNetworkSettings(), configProvider));
                    builder.addInterceptor(requestTimeoutInterceptor);
                    if (configProvider.isDebug() || configProvider.isStaging() || corePreferences.isApiLogEnabled()) {
                        builder.addInterceptor(apiLoggerInterceptor);
                    }
                    return new OkHttpClient(builder);
                }
        }
    }

    /**
     * Both cases call the same method, but the variant still matters because createOkHttpClient
     * switches on it again for the authenticator cast.
     */
    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return createOkHttpClient();
            default:
                return createOkHttpClient();
        }
    }
}
