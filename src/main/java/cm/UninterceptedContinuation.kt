package cm

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class UninterceptedContinuation(
    @JvmField val `$completion`: Continuation<Any?>,
    @JvmField val `$context`: CoroutineContext,
    continuation: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val `$this_createCoroutineUnintercepted$inlined`: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val `$receiver$inlined`: Any?
) : ContinuationImpl(continuation, context) {

    private var label = 0

    /**
     * This is the same three-step flow as cm.UninterceptedRestrictedContinuation but carries an explicit context: the first call
     * starts the block, the second returns its resumed value, and a third throws.
     */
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
            value = `$this_createCoroutineUnintercepted$inlined`.invoke(`$receiver$inlined`, this)
        }
        return value
    }
}
