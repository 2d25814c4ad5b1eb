package app.messages.presenter;

import kotlin.coroutines.Continuation;
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter;

/**
 * The coroutine the message screen launches when its target button is clicked: it tells the server
 * that the message's target was opened. The presenter's coroutine error handler gets a failure.
 */
public final class TargetButtonClickedAction extends MessageStatusUpdateAction {
    /** The status sent for a message whose target the user has opened. */
    public static final String STATUS_CLICKED = "clicked";

    public TargetButtonClickedAction(UserMessageInfoPresenter presenter, Continuation<? super TargetButtonClickedAction> completion) {
        super(presenter, STATUS_CLICKED, completion);
    }
}
