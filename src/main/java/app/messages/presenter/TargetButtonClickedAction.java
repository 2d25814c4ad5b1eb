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
 * The coroutine the message screen launches when its target button is clicked: it tells the server
 * that the message's target was opened. The presenter's coroutine error handler gets a failure.
 */
public final class TargetButtonClickedAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /** The status sent for a message whose target the user has opened. */
    public static final String STATUS_CLICKED = "clicked";

    public int label;
    public final UserMessageInfoPresenter presenter;

    public TargetButtonClickedAction(UserMessageInfoPresenter presenter, Continuation<? super TargetButtonClickedAction> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.presenter = presenter;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new TargetButtonClickedAction(this.presenter, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((TargetButtonClickedAction) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object sent = this.presenter.userMessageInteractor.sendMessageStatus(
                        this.presenter.userMessage.getId(), new String[]{STATUS_CLICKED}, this);
                if (sent == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
