package api.interceptor;

import kotlin.collections.MapsKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import tv.ConfigProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds each request with the User-Agent from the provider; url, method, body and tags are
 * copied unchanged.
 */
public final class UserAgentInterceptor implements Interceptor {

    public final ConfigProvider userAgentProvider;

    public UserAgentInterceptor(ConfigProvider userAgentProvider) {
        super();
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        if (request.tags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.tags);
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Read on every request, so a changed user agent applies to the next call.
        String userAgent = this.userAgentProvider.getUserAgent();
        Headers.Companion companion = Headers.Companion;
        companion.checkName("User-Agent");
        // Throws IllegalArgumentException for a value containing characters not allowed in a
        // header, which fails the call.
        companion.checkValue(userAgent, "User-Agent");
        headersBuilder.removeAll("User-Agent");
        headersBuilder.add("User-Agent", userAgent);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // An empty tag map becomes the shared EmptyMap; otherwise a copy is wrapped unmodifiable,
        // so later edits to tags never reach the request.
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
