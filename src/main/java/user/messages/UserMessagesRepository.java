/*
 * Defines how to fetch a page of user messages, send a status for one message, and observe
 * unread-state signals as a shared flow of booleans.
 */
package user.messages;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.message.UserMessagesList;

import ru.rt.video.app.networkdata.data.ServerResponse;

public interface UserMessagesRepository {
    Object getUserMessages(List<String> list, int offset, int limit, Continuation<? super UserMessagesList> continuation);

    kotlinx.coroutines.flow.SharedFlow<Boolean> observeUnread();

    Object sendMessageStatus(String id, String[] values, Continuation<? super ServerResponse> continuation);
}
