/*
 * Runs a suspending block with a receiver at most once under a restricted continuation. The label
 * moves from 0 to 1 when m starts the block and from 1 to 2 when a result comes back; any later
 * call throws.
 */
package cm

import kotlin.coroutines.Continuation
import app.util2.RestrictedContinuation
import kotlin.jvm.functions.Function2

class UninterceptedRestrictedContinuation(
    @JvmField val `$completion`: Continuation<Any?>,
    continuation: Continuation<Any?>,
    @JvmField val `$this_createCoroutineUnintercepted$inlined`: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val `$receiver$inlined`: Any?
) : RestrictedContinuation(continuation) {

    private var label = 0

    override fun m(result: Any?): Any? {
        var value = result
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed".toString())
            }
            this.label = 2
            tg.ResultChecks.y(value)
        } else {
            this.label = 1
            tg.ResultChecks.y(value)
            // The block gets this object as its continuation, and m returns whatever the block
            // returns.
            value = `$this_createCoroutineUnintercepted$inlined`.invoke(`$receiver$inlined`, this)
        }
        return value
    }
}
