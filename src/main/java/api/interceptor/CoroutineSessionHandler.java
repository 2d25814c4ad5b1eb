/*
 * Suspending counterpart of SessionHandler: checkSessionError delivers its Boolean through the
 * given continuation instead of a Single.
 */
package api.interceptor;

import kotlin.coroutines.Continuation;

public interface CoroutineSessionHandler {

    Object checkSessionError(Throwable throwable, Continuation<? super Boolean> continuation);

    boolean isAllowedPath(String url);

    boolean isSessionActive();

    void clearSession();
}
