package app.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import player3.SessionHeaderInterceptor;

/**
 * Interceptor of the client made by HttpClientProvider: every request gets the identity headers
 * (user and account) and the playback session headers of the given provider.
 */
public final class HttpClientProvider$HeadersInterceptor implements Interceptor {
    public final HttpClientProvider this$0;
    public final SessionHeaderInterceptor headersProvider;

    public HttpClientProvider$HeadersInterceptor(HttpClientProvider owner, SessionHeaderInterceptor headersProvider) {
        this.this$0 = owner;
        this.headersProvider = headersProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : this.headersProvider.getIdentityHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(this.headersProvider.addSessionHeaders(builder.build()));
    }
}
