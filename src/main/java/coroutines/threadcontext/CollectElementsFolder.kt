/*
 * Fold step for updateThreadContext. Each ThreadContextElement sets its value for the context on
 * the current thread, and the element and its returned old value go into the next ThreadState slot
 * for restoreThreadContext. Other elements pass through unchanged.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object CollectElementsFolder :
    Lambda<ThreadState>(2),
    Function2<ThreadState, CoroutineContext.Element, ThreadState> {

    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element !is ThreadContextElement<*>) return state
        val oldValue = element.updateThreadContext(state.context)
        state.values[state.index] = oldValue
        state.elements[state.index++] = element as ThreadContextElement<Any?>

        return state
    }
}
