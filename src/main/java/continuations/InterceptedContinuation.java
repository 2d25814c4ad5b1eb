/*
 * Base for a coroutine continuation that keeps its own context and releases its intercepted
 * wrapper when done. The context comes from the constructor or from the parent continuation, and
 * getContext requires it to be non-null. releaseIntercepted hands any real wrapper back to the
 * context's ContinuationInterceptor, then sets the field to CompletedContinuation.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class InterceptedContinuation extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    private final CoroutineContext _context;
    /**
     * Null, or this object itself, means there is no wrapper to release.
     */
    public transient Continuation<Object> intercepted;

    public InterceptedContinuation(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    public InterceptedContinuation(Continuation<Object> continuation) {
        super(continuation);
        // A null parent leaves the context null, so getContext would then throw.
        CoroutineContext coroutineContext = null;
        if (continuation != null) {
            coroutineContext = continuation.getContext();
        }
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (!(intercepted == null || intercepted == this)) {
            CoroutineContext context = getContext();
            // Read only for the side effect of initializing the interceptor type.
            Object unused = ContinuationInterceptor.Key;
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = kotlin.coroutines.jvm.internal.CompletedContinuation.INSTANCE;
    }
}
