/*
 * Builds an OkHttpClient with 8-second connect and read timeouts and one interceptor made from the
 * given SessionHeaderInterceptor. The builder is reached through the single shared INSTANCE, and
 * each call returns a new client.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import player3.SessionHeaderInterceptor;

public final class HttpClientProvider {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public final OkHttpClient createHttpClient(final SessionHeaderInterceptor playerHeadersProvider) {
        Intrinsics.checkNotNullParameter(playerHeadersProvider, "playerHeadersProvider");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 8000 ms is 8 seconds for each phase; the write timeout keeps OkHttp's default.
        builder.connectTimeout(8000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(8000L, TimeUnit.MILLISECONDS);
        // Added with addInterceptor, so it runs as an application interceptor, once per call.
        builder.addInterceptor(new HttpClientProvider$HeadersInterceptor(this, playerHeadersProvider));
        return new OkHttpClient(builder);
    }
}
