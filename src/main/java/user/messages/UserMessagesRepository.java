package user.messages;

import bm.d_2;

import java.util.List;

import app.message.UserMessagesList;

import ru.rt.video.app.networkdata.data.ServerResponse;

/**
 * Pages user messages, sends message status and exposes an unread-state stream.
 */
public interface UserMessagesRepository {
    Object getUserMessages(List<String> list, int offset, int limit, d_2<? super UserMessagesList> continuation);

    wm.d_2<Boolean> observeUnread();

    Object sendMessageStatus(String id, String[] values, d_2<? super ServerResponse> continuation);
}
