/*
 * Handles an incoming push message, and builds an Android Intent from message, title and display
 * data.
 */
package push;

import android.content.Intent;

import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;

public interface PushHandler {
    Intent buildIntent(String message, String title, DisplayData displayData);

    void handlePush(PushMessage pushMessage);
}
