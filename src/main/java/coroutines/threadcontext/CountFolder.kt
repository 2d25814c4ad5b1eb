/*
 * Fold step that counts ThreadContextElements starting from 0, but keeps a lone element itself
 * instead of the count 1.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object CountFolder : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {


    override fun invoke(accumulator: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) {
            return accumulator
        }

        // Trace: 0 plus an element gives the element; that element plus another gives 1+1=2, then
        // 3.
        val result: Any? = (if (accumulator is Int) accumulator else 1).takeUnless { it == 0 }

        return if (result == null) element else (result!! as Int + 1)
    }
}
