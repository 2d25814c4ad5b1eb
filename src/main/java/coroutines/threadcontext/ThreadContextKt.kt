/*
 * updateThreadContext sets every ThreadContextElement of a context on the current thread and
 * returns a token. restoreThreadContext must get that token back, with the same context, to put
 * the old values back. The token is the marker when there are no elements, the old value for a
 * lone element, or a ThreadState for several.
 */
package coroutines.threadcontext

import coroutines.threadcontext.Symbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

val noThreadElementsMarker = Symbol("NO_THREAD_ELEMENTS")

val countAccumulator: Function2<Any?, CoroutineContext.Element, Any?> = CountFolder

val findThreadElement:
        Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> =
    FindElementFolder

val updateState: Function2<ThreadState, CoroutineContext.Element, ThreadState> = CollectElementsFolder

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElementsMarker) return
    if (oldState is ThreadState) {
        // Values are restored in reverse of the order they were set, so nested changes unwind last
        // first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        (context.fold(
            initial = null,
            operation = findThreadElement
        ) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is used as an already computed count, and the fold is skipped.
    val counted = oldState ?: context.fold(initial = 0, operation = countAccumulator)!!
    return when {
        counted === 0 -> noThreadElementsMarker
        counted is Int -> context.fold(ThreadState(context, counted), updateState)
        else -> (counted as ThreadContextElement<*>).updateThreadContext(context)
    }
}
