/*
 * One click listener class serves two unrelated lists. It stores three untyped references and a
 * variant tag, set by whichever constructor ran. On click it casts the references back according
 * to the tag. The episode path posts a UI event for the episode to the controller. The message
 * path marks the clicked holder as focused and then notifies the adapter's listener.
 */
package app.episodes2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ExtraAnalyticData;
import app.ui.events.UiEventController;
import app.message.UserMessageItem;
import messages.MessageClickListener;
import ru.rt.video.app.networkdata.data.Episode;
import ui.messages.MessageViewHolder;
import ui.messages.MessagesAdapter;

// Shared click listener: variant 0 handles episode cards, variant 1 handles message items.
public final class EpisodeClickListener implements View.OnClickListener{

    /**
     * These are typed Object because their meaning depends on variant, and each cast in onClick is
     * correct only for the constructor that set that variant.
     */
    public final Object first;
    public final Object second;
    public final int variant;
    public final Object third;
    public EpisodeClickListener(UiEventController uiEventsHandler, Episode episode, ExtraAnalyticData extraAnalyticData){
        this. variant = 0 ;
        this. first = uiEventsHandler;
        this. second = episode;
        this. third = extraAnalyticData;
    }
    public EpisodeClickListener(MessagesAdapter messagesAdapter, MessageViewHolder messageViewHolder, UserMessageItem userMessageItem){
        this. variant = 1 ;
        this. first = messagesAdapter;
        this. second = messageViewHolder;
        this. third = userMessageItem;
    }
    @Override
    public final void onClick( final View it ){
        switch ( this. variant ) {
            // Any tag other than 1 lands here, and the episode constructor sets 0, so episode
            // clicks take this default branch.
            default : {
                final UiEventController uiEventsHandler = (UiEventController) this. first;
                final Episode episode = (Episode) this. second;
                final ExtraAnalyticData extraAnalyticData = (ExtraAnalyticData) this. third;
                Intrinsics.checkNotNullParameter(uiEventsHandler, "$uiEventsHandler");
                Intrinsics.checkNotNullParameter(episode, "$episode");
                Intrinsics.checkNotNullParameter(extraAnalyticData, "$extraAnalyticData");
                UiEventController.postUiEvent$default(uiEventsHandler, 0, episode, extraAnalyticData, false, 9, null);
                break;
            }
            case 1 : {
                final MessagesAdapter messagesAdapter = (MessagesAdapter) this. first;
                MessageViewHolder messageViewHolder = (MessageViewHolder) this. second;
                final UserMessageItem userMessageItem = (UserMessageItem) this. third;
                Intrinsics.checkNotNullParameter(messagesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(messageViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(userMessageItem, "$item");
                // The holder is stored before the callback, so the adapter already knows the
                // clicked item when the listener reacts. With no listener attached, the click only
                // updates focusedHolder.
                messagesAdapter.focusedHolder = messageViewHolder;
                final MessageClickListener messageClickListener = messagesAdapter.listener;
                if (messageClickListener != null) {
                    messageClickListener.onMessageClick(userMessageItem);
                    break;
                }
                break;
            }
        }
    }
}
