package cm

import bm.d_2
import bm.f_2
import jm.p_2

class c_2(
    @JvmField val `$completion`: d_2<Any?>,
    @JvmField val `$context`: f_2,
    continuation: d_2<Any?>,
    context: f_2,
    @JvmField val `$this_createCoroutineUnintercepted$inlined`: p_2<Any?, d_2<Any?>, Any?>,
    @JvmField val `$receiver$inlined`: Any?
) : dm.c_2(continuation, context) {

    private var label = 0

    /**
     * This is the same three-step flow as cm.b_2 but carries an explicit context: the first call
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
            tg.b_2.y(value)
        } else {
            this.label = 1
            tg.b_2.y(value)
            value = `$this_createCoroutineUnintercepted$inlined`.i(`$receiver$inlined`, this)
        }
        return value
    }
}
