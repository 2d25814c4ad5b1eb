/*
 * Recovers from network and session failures by re-running service discovery, refreshing the
 * session token first for ErrorCode1000053Exception. checkSessionError is the entry point:
 * isRebalanceNeeded classifies the error, the rebalanced flag is then checked, and the error type
 * picks updateTokenAndRebalance or makeRebalance. The rebalanced flag is the only mutable state;
 * makeRebalance sets it, isSessionActive reports it and clearSession resets it, so recovery runs
 * at most once until the session is cleared.
 */
package api.interceptor

import app.network.errors.ConnectionLostException
import app.network.errors.ErrorCode1000053Exception
import app.network.errors.WrappedCheckedException
import app.network.errors.WrappedRuntimeException
import app.session2.SessionStore
import app.util3.booleanOrFalse
import ru.rt.video.app.api.CoroutineDiscoverServicesApi
import ru.rt.video.app.api.CoroutineUpdateTokenApi
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.networkdata.data.UpdateTokenRequest
import tv.ConnectionUtils
import java.net.ConnectException
import java.net.SocketTimeoutException

class CoroutineApiBalancer(
    private val networkState: ConnectionUtils,
    private val sessionStorage: SessionStore,
    private val errorHandler: ConnectivityNotifier,
    private val discoverServicesApi: CoroutineDiscoverServicesApi,
    private val updateTokenApi: CoroutineUpdateTokenApi,
) : CoroutineSessionHandler {

    companion object {

        /**
         * List of allowed pathes for multiserver session
         */
        private val MULTISERVER_SESSION_ALLOWED_PATHES = setOf(
            "discover",
            "itv/lifecheck",
            "api/v2/user/update_token",
        )
    }

    /**
     * Set only by makeRebalance after discover returns without throwing; while true,
     * checkSessionError declines every further recovery.
     */
    private var rebalanced: Boolean = false

    override fun clearSession() {
        rebalanced = false
    }

    override fun isSessionActive(): Boolean {
        return rebalanced
    }

    override fun isAllowedPath(url: String): Boolean {
        return MULTISERVER_SESSION_ALLOWED_PATHES.any { allowedPath -> url.contains(allowedPath) }
    }

    override suspend fun checkSessionError(error: Throwable): Boolean {
        // Classification runs before the flag check, so an offline device gets false even when no
        // rebalance has happened yet.
        if (!isRebalanceNeeded(error)) {
            return false
        }
        if (rebalanced) {
            return false
        }
        return if (error is ErrorCode1000053Exception) {
            updateTokenAndRebalance(error)
        } else {
            makeRebalance()
        }
    }

    /**
     * An empty stored API URL counts as dead without a request; otherwise only a successful
     * lifecheck with a raw 2xx code counts as alive, and any exception counts as dead.
     */
    private suspend fun isApiAlive(): Boolean =
        if (sessionStorage.getDiscoverServices().apiServerUrl.isEmpty()) {
            false
        } else {
            try {
                updateTokenApi.lifecheck().let { it.isSuccessful && it.raw().code in 200..299 }
            } catch (error: Exception) {
                false
            }
        }

    private suspend fun isRebalanceNeeded(error: Throwable) =
        when {
            // Without connectivity no error type triggers a rebalance.
            !networkState.isConnected -> {
                false
            }
            error is ConnectionLostException || error is ErrorCode1000053Exception -> {
                true
            }
            // A wrapped timeout qualifies only if the lifecheck also fails, so this branch can
            // cost a network request before deciding.
            error is WrappedRuntimeException && error.cause is SocketTimeoutException && !isApiAlive() -> {
                true
            }
            error is WrappedCheckedException || error is ConnectException || error is SocketTimeoutException -> {
                true
            }
            else -> {
                false
            }
        }

    private suspend fun makeDiscover(sessionId: String): DiscoverServicesResponse {
        val response = discoverServicesApi.discover(sessionId)
        // Storage is updated only when all three server URLs are non-empty; an incomplete response
        // is still returned but leaves the saved services unchanged.
        if (response.spyServerUrl.isNotEmpty() && response.imgServerUrl.isNotEmpty() && response.apiServerUrl.isNotEmpty()) {
            sessionStorage.saveDiscoverServices(response)
            timber.log.Timber.Forest.i(
                "Successful discover: " +
                        "\napi url ${response.apiServerUrl} \n" +
                        "spy url ${response.spyServerUrl} \n" +
                        "img url ${response.imgServerUrl}\n"
            )
        }
        return response
    }

    private suspend fun makeRebalance(): Boolean =
        try {
            val sessionId = sessionStorage.getSessionId()
            makeDiscover(sessionId)
            // Reached whenever discover returns without throwing, including when its URLs were
            // incomplete and nothing was saved.
            rebalanced = true
            true
        } catch (e: Exception) {
            false
        }

    /**
     * The new session id is stored before makeRebalance so discovery runs with it. makeRebalance
     * catches its own failures, so its result is ignored here and account settings are fetched
     * regardless; only failures of the token or settings calls notify errorHandler with the
     * original error code.
     */
    private suspend fun updateTokenAndRebalance(error: ErrorCode1000053Exception): Boolean =
        try {
            val updateTokenResponse = updateTokenApi.updateToken(
                UpdateTokenRequest(sessionId = sessionStorage.getSessionId())
            )
            sessionStorage.setSessionId(updateTokenResponse.sessionId)
            makeRebalance()
            val accountSettingsResponse = updateTokenApi.getAccountSettings()
            sessionStorage.setAuthMode(accountSettingsResponse.authMode)
            sessionStorage.setRememberMe(accountSettingsResponse.isPersonalAccount.booleanOrFalse())
            // PIN is enabled only when isAccountBlocked is exactly true and blockScreen is
            // present; a null isAccountBlocked counts as not blocked.
            sessionStorage.setPinEnabled(accountSettingsResponse.isAccountBlocked == true && accountSettingsResponse.blockScreen != null)
            true
        } catch (e: Exception) {
            errorHandler.notifyStateChanged(error.errorCode)
            false
        }
}
