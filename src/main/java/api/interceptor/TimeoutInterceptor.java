/*
 * Reads the timeout from the session store on every request and applies it as the read timeout of
 * that call only, leaving connect and write timeouts as the client sets them.
 */
package api.interceptor;

import app.session2.SessionStore;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutInterceptor implements Interceptor {

    public final SessionStore preferences;

    public TimeoutInterceptor(SessionStore preferences) {
        super();
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // applies the configured timeout, in seconds, to this call
        return chain.withReadTimeout(preferences.getTimeoutSeconds(), TimeUnit.SECONDS).proceed(chain.request());
    }
}
