package unnamed

import app.ui.support.PlaybackErrorType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus for "retry" requests: an error screen posts the [PlaybackErrorType] it showed, and
 * screens that failed to load subscribe to reload their data.
 */
object RetryEventBus {

    private val retries: PublishSubject<PlaybackErrorType> = PublishSubject.create()

    /** Posts a retry request for an error of [type]. */
    @JvmStatic
    fun retry(type: PlaybackErrorType) {
        retries.onNext(type)
    }

    @JvmStatic
    fun observe(): Observable<PlaybackErrorType> = retries.hide()

    /** Calls [listener] with the error type of each retry request. */
    @JvmStatic
    fun subscribe(listener: (PlaybackErrorType) -> Unit): Disposable =
        retries.subscribe { listener(it) }

    /** Runs [action] on each retry request, whatever the error type. */
    @JvmStatic
    fun observeRetry(action: () -> Unit): Disposable =
        retries.subscribe { action() }
}
