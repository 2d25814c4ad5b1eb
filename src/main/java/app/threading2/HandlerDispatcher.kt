package app.threading2

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * A main-thread dispatcher that runs its blocks on an android.os.Handler.
 */
abstract class HandlerDispatcher : MainCoroutineDispatcher() {
    abstract override val immediate: HandlerDispatcher
}

/**
 * Posts each block to [handler]. With [invokeImmediately] a block dispatched from the handler's own
 * thread runs in place instead of being posted.
 */
class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            throw IllegalStateException("The task was rejected, the handler underlying the dispatcher '$this' was closed")
        }
    }

    override fun toString(): String =
        (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler == handler && other.invokeImmediately == invokeImmediately

    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237
}
