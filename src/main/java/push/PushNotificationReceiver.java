package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.rt.video.app.networkdata.data.push.PushMessage;

/**
 * Receives the local "action_process_notification" broadcast (and the activity intent of the same
 * action) and hands the push message it carries to the listener.
 */
public final class PushNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_PROCESS_NOTIFICATION = "action_process_notification";
    public static final String EXTRA_NOTIFICATION = "RESULT_NOTIFICATION";

    public final PushMessageListener listener;

    public PushNotificationReceiver(PushMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (message instanceof PushMessage) {
            listener.onPushMessage((PushMessage) message);
        }
    }
}
