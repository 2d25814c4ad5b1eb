/*
 * Shows a single user message. userMessage must be assigned before the first view attaches, or
 * attaching throws an uninitialized-property exception. On the first attach the message is marked
 * read locally if it was explicitly unread, and a MessageStatusUpdateAction coroutine is launched
 * with the presenter. Every attach pushes the message to the view state. The target button hands
 * the message's target to the navigator held in userMessageAnalytic.
 */
package ru.rt.video.app.user_messages.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import app.analytic.data.ScreenAnalyticData;
import app.messages.presenter.MessageStatusUpdateAction;
import app.message.UserMessageItem;
import media.navigation.MediaNavigator;
import user.messages.UserMessagesRepository;

import messages.MessageInfoView;

import moxy.InjectViewState;
import moxy.MvpView;

import ru.rt.video.app.tw_moxy.BaseCoroutinePresenter;

@InjectViewState
public final class UserMessageInfoPresenter extends BaseCoroutinePresenter {

    public final UserMessagesRepository userMessageInteractor;

    public final MediaNavigator userMessageAnalytic;

    /**
     * Returned as the analytics policy as is; it stays null until something assigns it.
     */
    public ScreenAnalyticData defaultScreenAnalytic;

    /**
     * Must be set before a view attaches, because both lifecycle methods throw when it is null.
     */
    public UserMessageItem userMessage;

    public UserMessageInfoPresenter(UserMessagesRepository userMessageInteractor, MediaNavigator userMessageAnalytic) {
        this.userMessageInteractor = userMessageInteractor;
        this.userMessageAnalytic = userMessageAnalytic;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return defaultScreenAnalytic;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        UserMessageItem userMessage = this.userMessage;
        if (userMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userMessage");
            // Not reached in practice, because the call above always throws; it only tells the
            // compiler that the branch ends here.
            throw null;
        }
        // Only an explicit FALSE is flipped, so a null read flag is left unchanged.
        if (Intrinsics.areEqual(userMessage.getIsRead(), Boolean.FALSE)) {
            userMessage.setIsRead(Boolean.TRUE);
        }
        // The presenter serves as the coroutine scope, with an empty extra context and default
        // (immediate) start.
        BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MessageStatusUpdateAction(this, null));
    }

    @Override
    public void attachView(MvpView mvpView) {
        // Casting to MessageInfoView means attaching any other view type fails with a
        // ClassCastException.
        super.attachView((MessageInfoView) mvpView);
        MessageInfoView messageInfoView = (MessageInfoView) getViewState();
        UserMessageItem userMessage = this.userMessage;
        if (userMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userMessage");
            throw null;
        }
        // The message is sent through the view state on every attach, not only the first, so a
        // reattached view is shown the same message.
        messageInfoView.showMessageInfo(userMessage);
    }

    /** The message's target button: the navigator opens the message's target, if it has one. */
    public final void onTargetButtonClicked() {
        UserMessageItem userMessage = this.userMessage;
        // Unlike the lifecycle methods, a missing message or target is silently ignored here
        // instead of throwing.
        if (userMessage != null && userMessage.getTarget() != null) {
            userMessageAnalytic.openTarget(userMessage.getTarget());
        }
    }
}
