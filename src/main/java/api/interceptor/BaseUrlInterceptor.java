package api.interceptor;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import function.ValueProvider;
import net.HeaderSet;
import net.HttpRequest;
import net.HttpResponse;
import net.RequestContent;
import net.RequestInterceptor;
import net.Url;
import netutil.NetUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds each request against the current base url. Method, headers, body, tags and query are
 * kept.
 */
public final class BaseUrlInterceptor implements RequestInterceptor {

    public final ValueProvider<String> baseUrlProvider;

    public BaseUrlInterceptor(ValueProvider<String> baseUrlProvider) {
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        HttpRequest request = chain.request();

        // A null or unparsable base url sends the request on unchanged.
        String baseUrl = baseUrlProvider.invoke();

        Url newBaseUrl = null;
        if (baseUrl != null) {
            try {
                Url.Builder builder = new Url.Builder();
                builder.parse(null, baseUrl);
                newBaseUrl = builder.build();
            } catch (IllegalArgumentException e) {
                // an invalid base url leaves the request unchanged
            }
        }

        if (newBaseUrl != null) {
            Url chainedUrl = request.url;

            // the base path is prepended only when none of its segments is empty
            boolean prependBasePath = true;
            for (String segment : newBaseUrl.pathSegments) {
                if (segment.length() == 0) {
                    prependBasePath = false;
                    break;
                }
            }

            List segments;
            if (prependBasePath) {
                segments = CollectionsKt.plus(newBaseUrl.pathSegments, chainedUrl.pathSegments);
            } else {
                segments = chainedUrl.pathSegments;
            }

            // Segments are de-duplicated, keeping the first occurrence. Base ["api"] plus request
            // ["api","v2"] gives "api/v2". A request path that repeats a segment also loses the
            // repeat.
            String allSegments = CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet<>(segments)), "/", null, null, 0, null, null, 62);

            new LinkedHashMap<>();
            String method = request.method;
            RequestContent body = request.body;
            Map tags;
            if (request.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.tags);
            }

            HeaderSet.Builder headersBuilder = request.headers.newBuilder();
            Url.Builder urlBuilder = new Url.Builder();
            // Scheme, host and port come only from the base url. The request's own values are
            // dropped.
            urlBuilder.scheme(newBaseUrl.scheme);
            urlBuilder.host(newBaseUrl.host);
            urlBuilder.port(newBaseUrl.port);
            urlBuilder.addPathSegments(allSegments);
            urlBuilder.encodedQuery(request.url.encodedQuery());
            Url url = urlBuilder.build();

            HeaderSet headers = headersBuilder.build();
            byte[] emptyBytes = NetUtil.EMPTY_BYTES;
            Map immutableTags;
            // Empty tags use the shared EmptyMap. Otherwise the tags are copied into an
            // unmodifiable map.
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            return chain.proceed(new HttpRequest(url, method, headers, body, immutableTags));
        }

        return chain.proceed(request);
    }
}
