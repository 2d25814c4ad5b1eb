package unnamed

import events.PurchaseResultEvents
import io.reactivex.disposables.Disposable

/** Runs a screen's reload after each purchase result that the purchase flow posts. */
object ResultHandler {

    /** Calls [onResult] after every purchase result until the returned disposable is disposed. */
    @JvmStatic
    fun handle(onResult: () -> Unit): Disposable = PurchaseResultEvents.subscribe { onResult() }
}
