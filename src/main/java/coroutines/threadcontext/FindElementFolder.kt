/*
 * Fold step, started from null, that finds the single element restoreThreadContext has to restore
 * when no ThreadState was kept.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * Keeps the first [ThreadContextElement] met while folding a context.
 */
object FindElementFolder :
    Lambda<ThreadContextElement<*>?>(2),
    Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {

    override fun invoke(
        threadElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        // Null means nothing has been found yet; later elements never replace one already held.
        if (threadElement == null && element is ThreadContextElement<*>) {
            return element
        }
        return threadElement
    }
}
