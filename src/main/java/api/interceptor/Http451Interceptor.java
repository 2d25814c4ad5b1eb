/*
 * Watches responses for status 451. Unless geo-blocking is disabled in the session store, it tells
 * a weakly held listener that access is blocked. The response is returned unchanged in every case,
 * so callers still see the 451.
 */
package api.interceptor;

import app.session2.SessionStore;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class Http451Interceptor implements Interceptor {

    public final SessionStore preferences;
    /**
     * Weak, so the interceptor does not keep the listener alive. When it is unset or collected, a
     * 451 passes through without a callback.
     */
    public java.lang.ref.WeakReference<Http451Interceptor.BlockedListener> listener;

    public Http451Interceptor(SessionStore preferences) {
        super();
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The check runs after proceed, so it sees the status the server actually returned.
        Response response = chain.proceed(chain.request());
        // 451: unavailable for legal reasons
        if (response.code() == 451 && !preferences.isGeoBlockingDisabled()) {
            WeakReference<Http451Interceptor.BlockedListener> listener = this.listener;
            if (listener != null) {
                Http451Interceptor.BlockedListener blockedListener = listener.get();
                if (blockedListener != null) {
                    blockedListener.onBlocked();
                }
            }
        }
        return response;
    }

    public interface BlockedListener {

        void onBlocked();
    }
}
