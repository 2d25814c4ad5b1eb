package user.messages;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.common.contracts.UnreadContract;
import app.message.UserMessageStatusRequest;
import app.message.UserMessagesList;

import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

import wm.c_2;
import wm.f_2;

/**
 * Also implements UnreadContract, so other code can flag unread messages through markUnread.
 */
public final class UserMessagesRepositoryImpl implements UserMessagesRepository, UnreadContract {
    public final IUserMessagesApi api;
    public c_2<Boolean> unreadState;

    public UserMessagesRepositoryImpl(IUserMessagesApi api) {
        this.api = api;
        this.unreadState = f_2.a(0, Integer.MAX_VALUE, null, 5);
    }

    @Override
    public Object getUserMessages(List<String> list, int offset, int limit, Continuation<? super UserMessagesList> continuation) {
        return this.api.getUserMessages(list, offset, limit, continuation);
    }

    @Override
    public void markUnread() {
        // Only Boolean.TRUE is ever passed here; this class never passes FALSE to unreadState.
        this.unreadState.e(Boolean.TRUE);
    }

    @Override
    public wm.d_2<Boolean> observeUnread() {
        return this.unreadState;
    }

    @Override
    public Object sendMessageStatus(String id, String[] values, Continuation<? super ServerResponse> continuation) {
        // The status values are wrapped in a UserMessageStatusRequest before the call.
        return this.api.sendMessageStatus(id, new UserMessageStatusRequest(kotlin.collections.ArraysKt.z(values), null, 2), continuation);
    }
}
