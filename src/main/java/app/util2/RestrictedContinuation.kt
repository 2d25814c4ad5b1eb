@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.util2

import kotlin.coroutines.Continuation

/**
 * Base of a restricted (context-free) continuation written out by hand: the runtime's
 * RestrictedContinuationImpl, whose step function subclasses implement as [m].
 */
abstract class RestrictedContinuation(completion: Continuation<Any?>) :
    kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion) {

    /** Runs one step of the block with the value it was resumed with. */
    protected abstract fun m(result: Any?): Any?

    // A failed result throws its exception here, before the step runs.
    final override fun invokeSuspend(result: Result<Any?>): Any? = m(result.getOrThrow())
}
