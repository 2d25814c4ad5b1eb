package support

import billing.BillingResult
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Purchase updates for a screen that does not handle them itself (the splash screen): they are
 * only logged. Whoever started the purchase follows its result through its own request.
 */
object DefaultBillingCallback : Consumer<BillingResult<*>> {
    override fun accept(result: BillingResult<*>) {
        Timber.d("Purchases updated: code = %s, purchases = %s", result.billingResponse, result.value)
    }
}
