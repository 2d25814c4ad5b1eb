package app.messages.presenter;

import app.util2.DebugMetadata;
import app.util2.ResumableContinuation;

import kotlin.coroutines.Continuation;

import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;

/**
 * Suspension state for loadFirstMessage. label records the resume point and result holds the value
 * delivered on resume.
 */
@DebugMetadata(c = "ru.rt.video.app.user_messages.presenter.UserMessagesPresenter", f = "UserMessagesPresenter.kt", l = {98}, m = "loadFirstMessage")
public final class LoadFirstMessageContinuation extends ResumableContinuation {
    public int label;
    public Object result;
    public final UserMessagesPresenter this$0;

    public LoadFirstMessageContinuation(UserMessagesPresenter userMessagesPresenter, Continuation<? super LoadFirstMessageContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = userMessagesPresenter;
    }

    @Override // app.util2.ResumableContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed. loadFirstMessage is then
        // re-entered with this object instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return UserMessagesPresenter.loadFirstMessage(this.this$0, this);
    }
}
