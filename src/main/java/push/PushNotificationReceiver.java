package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.rt.video.app.networkdata.data.push.PushMessage;

/**
 * Receives the local "action_process_notification" broadcast (and the activity intent of the same
 * action): a push's process intent (its "event_type" extra) goes to the screen's intent listener
 * (the push event handler), a push message carried as a result (RESULT_NOTIFICATION) to the listener.
 */
public final class PushNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_PROCESS_NOTIFICATION = "action_process_notification";
    public static final String EXTRA_NOTIFICATION = "RESULT_NOTIFICATION";

    public final PushMessageListener listener;
    public final IntentListener intentListener;

    public PushNotificationReceiver(PushMessageListener listener) {
        this(listener, null);
    }

    public PushNotificationReceiver(PushMessageListener listener, IntentListener intentListener) {
        this.listener = listener;
        this.intentListener = intentListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        if (intentListener != null && intent.getSerializableExtra("event_type") != null) {
            intentListener.onIntent(intent);
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (message instanceof PushMessage) {
            listener.onPushMessage((PushMessage) message);
        }
    }
}
