/*
 * Passes message fetches and status updates to the messages API, and keeps an in-memory flow that
 * emits true on each markUnread call, which observers receive through observeUnread.
 */
package user.messages;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.common.contracts.UnreadContract;
import app.message.UserMessageStatusRequest;
import app.message.UserMessagesList;

import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class UserMessagesRepositoryImpl implements UserMessagesRepository, UnreadContract {
    public final IUserMessagesApi api;
    public MutableSharedFlow<Boolean> unreadState;

    public UserMessagesRepositoryImpl(IUserMessagesApi api) {
        this.api = api;
        // With no replay, only collectors active at emission see a signal, and the unbounded
        // buffer means tryEmit does not fail for lack of space.
        this.unreadState = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override
    public Object getUserMessages(List<String> list, int offset, int limit, Continuation<? super UserMessagesList> continuation) {
        return this.api.getUserMessages(list, offset, limit, continuation);
    }

    @Override
    public void markUnread() {
        this.unreadState.tryEmit(Boolean.TRUE);
    }

    @Override
    public kotlinx.coroutines.flow.SharedFlow<Boolean> observeUnread() {
        return this.unreadState;
    }

    @Override
    public Object sendMessageStatus(String id, String[] values, Continuation<? super ServerResponse> continuation) {
        // Arrays.asList wraps the string array as a fixed-size list view for the request, and the
        // last two arguments are passed as given.
        return this.api.sendMessageStatus(id, new UserMessageStatusRequest(java.util.Arrays.asList(values), null, 2), continuation);
    }
}
