/*
 * Wraps a Retrofit call so that asynchronous requests run on a fresh clone, failures are mapped to
 * typed errors, and a session policy decides whether to retry. enqueue clones the delegate and
 * attaches a ResponseCallback, whose init tells the policy to clear its session state. Successful
 * responses go straight to the caller, and everything else goes to handleFailure. handleFailure
 * maps the error, asks the policy whether it handled a session error, and then either waits and
 * re-enqueues or reports the failure. execute goes directly to the delegate and skips all of this.
 */
package api.interceptor

import app.network.errors.AccessDeniedException
import app.network.errors.ConnectionLostException
import app.network.errors.ErrorCode1000053Exception
import app.network.errors.RetryableException
import app.network.errors.ServerErrorException
import app.network.errors.ServerUnavailableException
import app.network.errors.UnsuccessfulResponseException
import app.network.errors.WrappedCheckedException
import app.network.errors.WrappedRuntimeException
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.networkdata.data.IServerResponseSuccessable
import ru.rt.video.app.tw.R
import app.util4.ResourceResolver
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class CoroutineCall<T>(
    private val resourceResolver: ResourceResolver,
    private val gson: Gson,
    private val policy: CoroutineSessionHandler,
    private val delegate: Call<T>
) : Call<T> {
    /**
     * Counts re-enqueues on this instance and sets the retry wait: the first retry waits 0 ms, the
     * second 1000 ms and the third 2000 ms.
     */
    private var retryCount = 0

    /**
     * Holds the clone currently in flight so that cancel reaches it; it is replaced on every
     * retry, from OkHttp callback threads.
     */
    @Volatile
    private var activeCall: Call<T>? = null

    override fun execute(): Response<T> {
        return delegate.execute()
    }

    override fun enqueue(callback: Callback<T>) {
        // A Retrofit Call can be enqueued only once, so each attempt and each retry needs its own
        // clone.
        val call = delegate.clone()
        activeCall = call
        call.enqueue(ResponseCallback(callback))
    }

    override fun isExecuted() = delegate.isExecuted
    override fun cancel() {
        delegate.cancel()
        activeCall?.cancel()
    }
    override fun isCanceled() = delegate.isCanceled
    override fun timeout(): okio.Timeout = delegate.timeout()
    override fun clone(): Call<T> = delegate.clone()
    override fun request(): Request = delegate.request()

    // Maps an HTTP error to a typed exception, using the parsed error body for unknown codes.
    private fun HttpException.parseError(): Throwable {
        val errorRaw = response()?.errorBody()?.charStream()
        val errorResponse = gson.fromJson<ErrorResponse>(errorRaw, ErrorResponse::class.java)
        val urlStr: String = response()?.raw()?.request?.url.toString()
        // When there is no raw response the code is null, which falls to the else branch along
        // with every code other than 451, 502 and 503.
        return when (response()?.raw()?.code) {
            451 -> AccessDeniedException()
            502 -> ConnectionLostException()
            503 -> ServerUnavailableException()
            else -> ServerErrorException("Call to url $urlStr failed with response $errorResponse", this, urlStr, errorResponse)
        }
    }

    /**
     * A timeout, an unknown host or an active policy session outranks the error type, so for
     * example an HTTP 503 then becomes the no-internet WrappedRuntimeException.
     */
    private val errorMapper: (Throwable) -> Throwable = {
        val isInternetLost = it is SocketTimeoutException || it is UnknownHostException || policy.isSessionActive
        val error = if (!isInternetLost) {
            when (it) {
                is HttpException -> it.parseError()
                is ConnectException -> WrappedCheckedException(it)
                is IOException -> WrappedCheckedException(it)
                else -> it
            }
        } else {
            WrappedRuntimeException(resourceResolver.getString(R.string.no_internet_connection), it)
        }
        // Errors on allowed paths and connection failures are always wrapped as checked errors.
        if (policy.isAllowedPath(delegate.request().url.toString()) || it is ConnectException) WrappedCheckedException(error) else error
    }

    private inner class ResponseCallback(private val callback: Callback<T>) : Callback<T> {
        /**
         * This runs for each enqueue, retries included, so the policy is cleared before every
         * attempt.
         */
        init {
            policy.clearSession()
        }

        /**
         * runBlocking holds the callback thread while handleFailure suspends through its retry
         * delay.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) = runBlocking {
            val body = response.body()
            // A body that reports success false counts as a failure even with an HTTP 2xx status.
            if (body is IServerResponseSuccessable && !body.success) {
                handleFailure(call, UnsuccessfulResponseException(body))
            } else if (response.isSuccessful) {
                callback.onResponse(this@CoroutineCall, response)
            } else {
                handleFailure(call, HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            runBlocking {
                handleFailure(call, t)
            }
        }

        private suspend fun handleFailure(call: Call<T>, t: Throwable) {
            val handledError = errorMapper.invoke(t)
            // A cancelled call asks for no session recovery and is not retried.
            val isSessionErrorHandled = !delegate.isCanceled && policy.checkSessionError(handledError)
            // A retry needs both the policy's handling and a mapped error of one of these two
            // types.
            val isRetryAllowed = isSessionErrorHandled && (handledError is WrappedCheckedException || handledError is ErrorCode1000053Exception)
            val error = RetryableException(handledError, isRetryAllowed)
            if (error.canRetryOriginalRequest) {
                // Each retry waits one second longer than the previous one.
                val retryDelay = retryCount * 1000L
                if (retryDelay > 0) delay(retryDelay)
                retryCount += 1
                enqueue(callback)
            } else {
                // The failure goes to the caller with the clone as its call, whereas a success
                // goes to this wrapper.
                callback.onFailure(call, error.cause ?: (error as? WrappedCheckedException)?.cause ?: error)
            }
        }
    }
}
