/*
 * Suspends the caller and throws the exception only after a real resume, never synchronously.
 */
package network.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Приостанавливает корутину и бросает [exception] после её возобновления через [Dispatchers.Default].
 * */
suspend fun suspendAndThrow(exception: Exception): Nothing = suspendCoroutineUninterceptedOrReturn<Nothing> {
    Dispatchers.Default.dispatch(it.context, Runnable {
        // intercepted() routes the resume back through the coroutine's own dispatcher, so the
        // throw happens where the coroutine normally runs.
        it.intercepted().resumeWithException(exception)
    })
    COROUTINE_SUSPENDED
}
