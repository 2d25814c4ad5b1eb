@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package cm

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Base of a continuation with an explicit context written out by hand: the runtime's
 * ContinuationImpl (so it is intercepted like any other), whose step function subclasses
 * implement as [m].
 */
abstract class ContinuationImpl(completion: Continuation<Any?>, context: CoroutineContext) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion, context) {

    /** Runs one step of the block with the value it was resumed with. */
    protected abstract fun m(result: Any?): Any?

    // A failed result throws its exception here, before the step runs.
    final override fun invokeSuspend(result: Result<Any?>): Any? = m(result.getOrThrow())
}
