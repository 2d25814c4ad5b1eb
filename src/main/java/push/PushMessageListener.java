/*
 * Receives push messages passed to it through onPushMessage.
 */
package push;

import ru.rt.video.app.networkdata.data.push.PushMessage;

public interface PushMessageListener {
    void onPushMessage(PushMessage pushMessage);
}
