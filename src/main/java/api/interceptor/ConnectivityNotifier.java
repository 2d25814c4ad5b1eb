/*
 * Tears down the stored session and its cache, then tells one weakly held listener what happened.
 * The listener gets the server's error code and whether the user was signed in before the
 * teardown.
 */
package api.interceptor;

import app.session2.SessionStore;
import app.util4.CacheManager;

import java.lang.ref.WeakReference;

public final class ConnectivityNotifier {

    public final SessionStore preferences;
    public final CacheManager timer;
    /**
     * Held weakly so that registering does not keep the listener alive. When the reference is
     * unset or has been cleared, no callback is made.
     */
    public java.lang.ref.WeakReference<ConnectivityNotifier.StateListener> listener;

    public ConnectivityNotifier(SessionStore preferences, CacheManager timer) {
        super();
        this.preferences = preferences;
        this.timer = timer;
    }

    public final void notifyStateChanged(int errorCode) {
        // Read before the session is cleared, so the listener gets the state as it was before the
        // teardown.
        boolean isSignedIn = this.preferences.isSignedIn();
        this.preferences.clearSession();
        this.preferences.resetSession();
        this.timer.clear();

        ConnectivityNotifier.StateListener stateListener = this.listener != null
                ? (ConnectivityNotifier.StateListener) this.listener.get()
                : null;

        if (stateListener != null) {
            stateListener.onStateChanged(isSignedIn, errorCode);
        }
    }

    public interface StateListener {

        void onStateChanged(boolean isSignedIn, int errorCode);
    }
}
