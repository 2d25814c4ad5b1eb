/*
 * Holds the suspended state of the presenter's loadFirstMessage call. When resumed, it stores the
 * result and calls loadFirstMessage again with itself as the continuation, so the method can carry
 * on from the step recorded in label.
 */
package app.messages.presenter;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;

@DebugMetadata(c = "ru.rt.video.app.user_messages.presenter.UserMessagesPresenter", f = "UserMessagesPresenter.kt", l = {98}, m = "loadFirstMessage")
public final class LoadFirstMessageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserMessagesPresenter this$0;

    public LoadFirstMessageContinuation(UserMessagesPresenter userMessagesPresenter, Continuation<? super LoadFirstMessageContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = userMessagesPresenter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as being resumed rather than newly
        // created. This follows the Kotlin coroutine convention that lets loadFirstMessage tell
        // its own continuation apart from a caller's.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFirstMessage(this);
    }
}
