/*
 * Points each outgoing request at the scheme, host and port of a base URL that can be configured,
 * and keeps the path, query, method, headers, body and tags of the original. On each call,
 * intercept reads baseUrl once, parses it into an HttpUrl, merges those three parts into the
 * request's URL and sends the rebuilt request down the chain.
 */
package api.interceptor;

import kotlin.collections.MapsKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BaseUrlHostInterceptor implements Interceptor {

    /**
     * Volatile, so a value set on another thread is seen by the next intercept. Parsing the empty
     * default fails, so it must hold an absolute http or https URL before the first request goes
     * out.
     */
    public volatile String baseUrl;

    public BaseUrlHostInterceptor() {
        super();
        this.baseUrl = "";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Read into a local so that one value is used for the whole call, even if another thread
        // changes the field meanwhile.
        String baseUrl = this.baseUrl;
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse$okhttp(null, baseUrl);
        HttpUrl base = urlBuilder.build();
        Request request = chain.request();
        // Path and query stay as they were. For example, a request for /x?y=1 keeps /x?y=1 and
        // only moves to the base URL's scheme, host and port.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        new LinkedHashMap<>();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // The tags are copied into a new map, so the rebuilt request shares no map with the
            // original.
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            // Non-empty tags are frozen in an unmodifiable snapshot. An empty set uses the shared
            // empty map.
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // scheme, host and port of the request url are replaced by the configured ones
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
