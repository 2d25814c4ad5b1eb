/*
 * Continuation for the suspending ResponseCallback.handleError. Its public slots and label keep
 * that call's state across a suspension. When resumed, invokeSuspend stores the result and calls
 * handleError again with itself as the continuation, so execution continues from where it stopped.
 */
package api.interceptor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "ru.rt.video.app.api.interceptor.ExecutorCallback$enqueue$1",
        f = "CoroutineApiCallAdapte.kt",
        l = {119, 123},
        m = "handleError"
)
public final class HandleErrorContinuation extends ContinuationImpl {

    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final ResponseCallback responseCallback;

    public HandleErrorContinuation(ResponseCallback responseCallback, Continuation<? super HandleErrorContinuation> completion) {
        super((Continuation) completion);
        this.responseCallback = responseCallback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended function
        label |= 0x80000000;
        return ResponseCallback.handleError(responseCallback, null, null, this);
    }
}
