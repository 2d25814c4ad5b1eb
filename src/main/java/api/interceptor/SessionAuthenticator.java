/*
 * Handles authentication challenges by renewing the session when needed and resending the request
 * with the current session_id header. authenticate reads the server's error code from the body. If
 * the rejected request still carried the stored session id, it clears the session and asks
 * SessionHandler whether to go on. On refusal it notifies ConnectivityNotifier for a signed-in
 * user and throws. On approval, or when the ids differ, withSessionId rebuilds the request with
 * the stored id.
 */
package api.interceptor;

import app.network.errors.ErrorCode1000053Exception;
import app.network.errors.ErrorCodeException;
import app.session2.SessionStore;
import com.google.gson.Gson;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.Util;
import ru.rt.video.app.networkdata.data.ErrorResponse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * OkHttp calls this for authentication challenges and retries whatever request it returns; null,
 * returned for an Ignore-Session-Missing request, gives up.
 */
public final class SessionAuthenticator implements Authenticator {

    public final SessionHandler sessionHandler;
    public final SessionStore preferences;
    public final ConnectivityNotifier connectivityNotifier;
    /**
     * Turns the error body into an ErrorResponse, which supplies the server's error code.
     */
    public final Gson converter;

    public SessionAuthenticator(SessionHandler sessionHandler,
                                SessionStore preferences,
                                ConnectivityNotifier connectivityNotifier,
                                Gson converter) {
        super();
        this.sessionHandler = sessionHandler;
        this.preferences = preferences;
        this.connectivityNotifier = connectivityNotifier;
        this.converter = converter;
    }

    @Override
    public Request authenticate(Route route, Response response) throws ErrorCodeException, java.io.IOException {
        Request retry;
        // Concurrent challenges are handled one at a time. After the first one stores a new id, a
        // later caller's header no longer matches it, so that caller takes the plain retry branch
        // instead of clearing the session again.
        synchronized (this) {
            ResponseBody responseBody = response.body();
            // string() consumes the body, so it is read only here. A missing or empty body makes
            // Gson return null, which the check below turns into an IOException.
            ErrorResponse errorResponse = converter.fromJson(
                    responseBody == null ? null : responseBody.string(),
                    ErrorResponse.class
            );

            // A request carrying an Ignore-Session-Missing header, whatever its value, is not
            // retried and gets no session handling.
            if (!response.request().headers().names().contains("Ignore-Session-Missing")) {
                Request sessionRequest;
                // the session sent with the request is still the current one, so it has to be renewed
                if (Intrinsics.areEqual(response.request().header("session_id"), this.preferences.getSessionId())) {
                    // Without an error body there is no code to recover from, so the call fails
                    // and the stored session is left untouched.
                    if (errorResponse == null) {
                        throw new java.io.IOException("Authentication challenge without an error body");
                    }
                    // Cleared before the handler is asked, so any id that withSessionId reads
                    // afterwards was stored after this point.
                    this.sessionHandler.clearSession();

                    int errorCode = errorResponse.getErrorCode();
                    // Code 1000053 maps to its own exception type, and any other code maps to
                    // ErrorCodeException carrying that code.
                    Throwable error = errorCode == 1000053
                            ? new ErrorCode1000053Exception()
                            : new ErrorCodeException(errorCode);

                    // blockingGet waits on OkHttp's calling thread while the lock is held. True
                    // leads to a retry with whatever id is stored at that point.
                    Boolean checkSessionError = (Boolean) this.sessionHandler
                            .checkSessionError(error).blockingGet();

                    // False ends the attempt. For a signed-in user, notifyStateChanged clears the
                    // session again and informs its listener; the ErrorCodeException is then
                    // thrown to the caller of authenticate in every case.
                    if (!checkSessionError) {
                        if (this.preferences.isSignedIn()) {
                            this.connectivityNotifier.notifyStateChanged(errorResponse.getErrorCode());
                        }

                        throw new ErrorCodeException(errorResponse.getErrorCode());
                    }
                    sessionRequest = withSessionId(response);
                } else {
                    // The stored id differs from the one this request sent, or the request had
                    // none, so it is resent with the current id and nothing is cleared.
                    sessionRequest = withSessionId(response);
                }

                return sessionRequest;
            }

            // No session handling is done for it, so OkHttp gets no retry and hands the failed
            // response to the caller.
            retry = null;
        }
        return retry;
    }

    /**
     * Rebuilds the failed response's request with the same URL, method, body and tags, but with
     * the session_id header set to the id stored at that moment. Both retry branches of
     * authenticate use it.
     */
    public final Request withSessionId(Response response) {
        String sessionId = this.preferences.getSessionId();

        Request originSessionRequest = response.request();
        new LinkedHashMap<>();
        HttpUrl url = originSessionRequest.url();
        String method = originSessionRequest.method();
        RequestBody body = originSessionRequest.body();
        Map tags;
        if (originSessionRequest.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(originSessionRequest.getTags$okhttp());
        }
        Headers.Builder headersBuilder = originSessionRequest.headers().newBuilder();
        Headers.Companion companion = Headers.Companion;
        companion.of("session_id", "");
        companion.of("session_id", sessionId);
        // removeAll before add leaves exactly one session_id header and replaces the stale value
        // instead of adding a second.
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
        return new Request(url, method, headers, body, immutableTags);
    }
}
