package app.di3;

import api.interceptor.BaseUrlInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import tv.ConfigProvider;
import app.logging.LoggingInterceptor;
import dimens.DimenUtils;
import app.session2.SessionStore;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

    /**
     * OkHttp runs interceptors in the order added: base URL, the one from DimenUtils,
     * timeout, user agent, then logging, which therefore sees the request after the others changed
     * it
     */
    public final OkHttpClient buildClient(LoggingInterceptor loggingInterceptor, SessionStore sessionStore, ConfigProvider configProvider, TimeoutInterceptor timeoutInterceptor, UserAgentInterceptor userAgentInterceptor, BaseUrlInterceptor baseUrlInterceptor) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // connect gives up after 5 seconds, reads after 15 seconds
        httpClientBuilder.connectTimeout(5L, unit);
        httpClientBuilder.readTimeout(15L, unit);
        if (baseUrlInterceptor != null) {
            httpClientBuilder.addInterceptor(baseUrlInterceptor);
        }
        // the parental control flag is read once here; a later change does not affect an already
        // built client
        httpClientBuilder.addInterceptor(DimenUtils.createInterceptor(sessionStore.isParentalControlEnabled(), configProvider));
        httpClientBuilder.addInterceptor(timeoutInterceptor);
        httpClientBuilder.addInterceptor(userAgentInterceptor);
        // logging is added when enabled in config, in debug mode, or when isTestUser is true
        if (configProvider.isLoggingEnabled() || configProvider.isDebugMode() || sessionStore.isTestUser()) {
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }
        return new OkHttpClient(httpClientBuilder);
    }

    // default-argument variant: always builds the client without a base URL interceptor
    public static OkHttpClient buildClientDefault(HttpClientFactory httpClientFactory, LoggingInterceptor loggingInterceptor, SessionStore sessionStore, ConfigProvider configProvider, TimeoutInterceptor timeoutInterceptor, UserAgentInterceptor userAgentInterceptor, BaseUrlInterceptor baseUrlInterceptor, int mask, Object obj) {
        return httpClientFactory.buildClient(loggingInterceptor, sessionStore, configProvider, timeoutInterceptor, userAgentInterceptor, null);
    }
}
