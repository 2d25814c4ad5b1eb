package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The saved thread-local values of a context with two or more ThreadContextElements: the element
 * at each index and the value its update replaced, so that restore can put them back.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    /** The next free slot; updates fill the arrays in order. */
    @JvmField
    var index = 0
}
