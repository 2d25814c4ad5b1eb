/*
 * Answers OkHttp authentication challenges by deciding whether to resend a request with the stored
 * session id. When the failed request carried the current id, the error body's code becomes an
 * exception passed to the session handler's checkSessionError under runBlocking; a false result
 * reports the code if signed in and throws. Otherwise, or after a successful recovery, the request
 * is rebuilt with the stored id, which recovery may have replaced.
 */
package api.interceptor

import app.network.errors.ErrorCode1000053Exception
import app.network.errors.ErrorCodeException
import app.session2.SessionStore
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.rt.video.app.networkdata.data.ErrorResponse

/**
 * An OkHttp authenticator which resends requests failed by an auth error with the current session id.
 */
class CoroutineTokenAuthenticator(
    private val apiBalancer: CoroutineSessionHandler,
    private val sessionStorage: SessionStore,
    private val errorReporter: ConnectivityNotifier,
    private val gson: com.google.gson.Gson,
) : Authenticator {

    /**
     * Perform resending requests failed by auth error
     */
    @Throws(ErrorCodeException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on the instance serialises concurrent challenges; a request waiting here after
        // another's recovery sees a changed session id and is simply resent.
        synchronized(this) {
            // Reading the body consumes it; a null body yields a null string, which Gson turns
            // into a null ErrorResponse.
            val responseString = response.body?.string()
            val errorResponse = gson.fromJson(responseString, ErrorResponse::class.java)
            // Any value of this header opts out of retrying; returning null makes OkHttp deliver
            // the failed response.
            if (response.request.headers.names().contains("Ignore-Session-Missing")) {
                return null
            }
            // A request sent with an older id is not treated as a session failure and is just
            // resent with the current one.
            if (response.request.header("session_id") == sessionStorage.getSessionId()) {
                // Without an error body there is no code to recover from, so the call fails.
                if (errorResponse == null) {
                    throw java.io.IOException("Authentication challenge without an error body")
                }
                // Clearing first resets the rebalanced flag, which would otherwise make
                // checkSessionError decline this recovery.
                apiBalancer.clearSession()
                val success = runBlocking {
                    val error = when (errorResponse.errorCode) {
                        // This code routes the balancer to its token-refresh path instead of plain
                        // discovery.
                        1000053 -> ErrorCode1000053Exception()
                        else -> ErrorCodeException(errorResponse.errorCode)
                    }
                    return@runBlocking apiBalancer.checkSessionError(error)
                }
                if (!success) {
                    if (sessionStorage.isSignedIn()) {
                        errorReporter.notifyStateChanged(errorResponse.errorCode)
                    }
                    val exception = ErrorCodeException(errorResponse.errorCode)
                    throw exception
                }
            }
            // Returning a request makes OkHttp retry with it.
            return addSessionHeader(response)
        }
    }

    /**
     * Add session_id to the original request header parameters
     */
    private fun addSessionHeader(response: Response): Request {
        val sessionId = sessionStorage.getSessionId()
        val request = response.request.newBuilder()
            .header("session_id", sessionId)
            .build()
        return request
    }
}
