/*
 * Runs as a two-state suspend lambda. invoke builds a fresh copy through create, carrying the
 * presenter and status, and starts invokeSuspend on it. The first pass sends the status for the
 * presenter's message, then either returns the suspension marker or finishes at once. A resume
 * with label 1 only rethrows a failed result.
 */
package app.messages.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter;

/**
 * The coroutine the message screen launches when it opens: it tells the server that the shown
 * message was read (or, through TargetButtonClickedAction, that its target was opened). The
 * presenter's coroutine error handler gets a failure.
 */
public class MessageStatusUpdateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /** The status sent for a message the user has opened. */
    public static final String STATUS_READ = "read";

    /**
     * Resume point: 0 before the send, 1 after it; any other value throws.
     */
    public int label;
    public final UserMessageInfoPresenter presenter;
    private final String status;

    public MessageStatusUpdateAction(UserMessageInfoPresenter presenter, Continuation<? super MessageStatusUpdateAction> completion) {
        this(presenter, STATUS_READ, completion);
    }

    /**
     * Subclasses supply their own status here, while the public constructor fixes it to
     * STATUS_READ.
     */
    protected MessageStatusUpdateAction(UserMessageInfoPresenter presenter, String status, Continuation<?> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new MessageStatusUpdateAction(this.presenter, this.status, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((MessageStatusUpdateAction) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 instead of
                // sending again.
                this.label = 1;
                // The status goes in a one-element array, and this object is the continuation
                // resumed with the outcome.
                Object sent = this.presenter.userMessageInteractor.sendMessageStatus(
                        this.presenter.userMessage.getId(), new String[]{this.status}, this);
                if (sent == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed send arrives here as a failure result and is thrown out of the
                // coroutine.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
