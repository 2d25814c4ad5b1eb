package api.interceptor;

import app.session2.SessionStore;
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

/**
 * Attaches the stored session id to every request except those to the sessions endpoint.
 */
public final class SessionIdInterceptor implements Interceptor {

    public final SessionStore preferences;

    public SessionIdInterceptor(SessionStore preferences) {
        super();
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // requests to the sessions endpoint go out without a session id
        if (!kotlin.text.StringsKt.contains(request.url().toString(), "itv/sessions", false)) {
            String sessionId = preferences.getSessionId();
            // An empty stored id counts as absent: it is logged and the request proceeds unchanged
            // rather than carrying an empty session_id.
            if (sessionId.length() == 0) {
                timber.log.Timber.Forest.w("sessionId wasn't found in preferences");
                sessionId = null;
            }
            if (sessionId != null) {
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
                Headers.Companion companion = Headers.Companion;
                // These throw IllegalArgumentException if the id holds characters not allowed in a
                // header, failing the call.
                companion.checkName("session_id");
                companion.checkValue(sessionId, "session_id");
                headersBuilder.removeAll("session_id");
                headersBuilder.add("session_id", sessionId);
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                Headers headers = headersBuilder.build();
                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                Map immutableTags;
                if (tags.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                // Only the headers change; url, method, body and tags are copied from the original
                // request.
                request = new Request(url, method, headers, body, immutableTags);
            }
        }
        return chain.proceed(request);
    }
}
