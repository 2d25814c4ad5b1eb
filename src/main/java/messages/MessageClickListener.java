/*
 * Callback receiving the UserMessageItem that was clicked.
 */
package messages;

import app.message.UserMessageItem;

public interface MessageClickListener {

    void onMessageClick(UserMessageItem message);
}
