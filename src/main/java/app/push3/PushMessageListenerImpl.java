package app.push3;

import app.image2.ImageLoader;
import push.PushMessageListener;
import ru.rt.video.app.networkdata.data.push.PushMessage;

/**
 * The push feature's message listener: each incoming push message is handed to the notification
 * manager, which posts it. The image loader is kept for the notification's pictures.
 */
public final class PushMessageListenerImpl implements PushMessageListener {
    public final ImageLoader imageLoader;
    public final PushNotificationManager pushNotificationManager;

    public PushMessageListenerImpl(ImageLoader imageLoader, PushNotificationManager pushNotificationManager) {
        this.imageLoader = imageLoader;
        this.pushNotificationManager = pushNotificationManager;
    }

    @Override
    public void onPushMessage(PushMessage pushMessage) {
        pushNotificationManager.handlePush(pushMessage);
    }
}
