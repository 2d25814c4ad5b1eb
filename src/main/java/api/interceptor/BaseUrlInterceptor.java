/*
 * OkHttp interceptor that retargets each request at a base url read from baseUrlProvider on every
 * call, so the target can change between requests. The scheme, host and port come from the base
 * url, and the path is the base path followed by the request path. The query, method, headers,
 * body and tags come from the request. A null or unparsable base url sends the request on
 * unchanged.
 */
package api.interceptor;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class BaseUrlInterceptor implements Interceptor {

    public final Function0<String> baseUrlProvider;

    public BaseUrlInterceptor(Function0<String> baseUrlProvider) {
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String baseUrl = baseUrlProvider.invoke();

        HttpUrl newBaseUrl = null;
        if (baseUrl != null) {
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                // With no base url to resolve against, only an absolute url parses. Anything else
                // throws IllegalArgumentException and leaves newBaseUrl null.
                builder.parse$okhttp(null, baseUrl);
                newBaseUrl = builder.build();
            } catch (IllegalArgumentException e) {
                // an invalid base url leaves the request unchanged
            }
        }

        if (newBaseUrl != null) {
            HttpUrl chainedUrl = request.url();

            // empty base segments, such as the one a trailing slash leaves, are skipped
            List<String> basePath = new ArrayList<>();
            for (String segment : newBaseUrl.pathSegments()) {
                if (segment.length() != 0) {
                    basePath.add(segment);
                }
            }
            boolean prependBasePath = !basePath.isEmpty();

            List segments;
            if (prependBasePath) {
                // List.remove drops the first equal segment wherever it sits. Example: base
                // ["api","v1"] and request ["v1","users"] give ["api","v1","users"].
                List<String> requestPath = new ArrayList<>(chainedUrl.pathSegments());
                for (String segment : basePath) {
                    requestPath.remove(segment);
                }
                segments = CollectionsKt.plus(basePath, requestPath);
            } else {
                // Without a base path the request's own segments are kept as they are, including
                // an empty trailing segment.
                segments = chainedUrl.pathSegments();
            }

            // A request segment matching a base segment is dropped once, keeping the base one. Base
            // ["api"] plus request ["api","v2"] gives "api/v2". Repeats within the request path are
            // kept.
            String allSegments = CollectionsKt.joinToString(segments, "/", "", "", -1, "...", null);

            new LinkedHashMap<>();
            String method = request.method();
            RequestBody body = request.body();
            Map tags;
            // Tags are copied so the new request keeps them; none gives the shared empty map
            // below.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.getTags$okhttp());
            }

            Headers.Builder headersBuilder = request.headers().newBuilder();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.scheme(newBaseUrl.scheme());
            urlBuilder.host(newBaseUrl.host());
            urlBuilder.port(newBaseUrl.port());
            urlBuilder.addPathSegments(allSegments);
            // Only the encoded query is taken from the request url; its user info and fragment are
            // not copied.
            urlBuilder.encodedQuery(request.url().encodedQuery());
            HttpUrl url = urlBuilder.build();

            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            // The rebuilt request reuses the original body object.
            return chain.proceed(new Request(url, method, headers, body, immutableTags));
        }

        return chain.proceed(request);
    }
}
