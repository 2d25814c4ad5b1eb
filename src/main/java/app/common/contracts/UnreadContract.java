package app.common.contracts;

/**
 * Lets other parts of the app flag that there are unread user messages.
 */
public interface UnreadContract {
    void markUnread();
}
