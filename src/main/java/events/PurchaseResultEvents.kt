package events

import billing.PurchaseResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus for the results of purchases: the purchase flow posts each result, and screens that
 * show what can be bought (start, buy-channel) subscribe to reload when one arrives.
 */
object PurchaseResultEvents {
    private val results = PublishSubject.create<PurchaseResult>()

    /** A purchase flow ended with [result]. */
    @JvmStatic
    fun post(result: PurchaseResult) {
        results.onNext(result)
    }

    @JvmStatic
    fun observeResults(): Observable<PurchaseResult> = results.hide()

    /** Calls [onResult] with each purchase result until the returned disposable is disposed. */
    @JvmStatic
    fun subscribe(onResult: (PurchaseResult) -> Unit): Disposable =
            results.subscribe { onResult(it) }
}
