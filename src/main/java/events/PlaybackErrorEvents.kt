package events

import app.ui.support.PlaybackErrorType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus for the outcome of the playback error screen: the error type the user chose to retry
 * after, or a plain close. Screens that show playable content subscribe to reload when it fires.
 */
object PlaybackErrorEvents {
    private val errorTypes = PublishSubject.create<PlaybackErrorType>()
    private val voidErrors = PublishSubject.create<Unit>()

    /** The error screen was left with a retry of [errorType]. */
    @JvmStatic
    fun emitErrorType(errorType: PlaybackErrorType) {
        errorTypes.onNext(errorType)
    }

    /** The error screen was closed without a retry. */
    @JvmStatic
    fun emitVoidError() {
        voidErrors.onNext(Unit)
    }

    @JvmStatic
    fun observeErrorTypes(): Observable<PlaybackErrorType> = errorTypes.hide()

    @JvmStatic
    fun observeVoidErrors(): Observable<Unit> = voidErrors.hide()

    /** Calls [onError] with each retried error type until the returned disposable is disposed. */
    @JvmStatic
    fun subscribe(onError: (PlaybackErrorType) -> Unit): Disposable =
            errorTypes.subscribe { onError(it) }
}
