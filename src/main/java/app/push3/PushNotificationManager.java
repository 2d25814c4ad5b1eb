package app.push3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.image2.ImageLoader;
import app.util4.ResourceResolver;
import push.CounterProvider;
import push.MediaViewRouter;
import push.PushHandler;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushMessage;

/**
 * Shows incoming pushes as system notifications. A notification opens the app's launch intent,
 * carrying the display data as extras (the keys PushDisplayIntentExtras writes); a push with only a
 * popup shows its title and body.
 */
public final class PushNotificationManager implements PushHandler {
    /** Guards the notification id counter. */
    public static final Object lock = new Object();
    private static final String CHANNEL_ID = "push";
    private static int nextId = 1;

    public final NotificationManager notificationManager;
    public final ResourceResolver resourceResolver;
    public final Context context;
    public final MediaViewRouter router;
    public final ImageLoader imageLoader;
    public final PurchaseOptionsHandler purchaseOptionsHandler;
    public final CounterProvider counterProvider;
    public final PackageManager packageManager;
    public final ApplicationInfo applicationInfo;

    public PushNotificationManager(NotificationManager notificationManager, ResourceResolver resourceResolver,
                                   Context context, MediaViewRouter router, ImageLoader imageLoader,
                                   PurchaseOptionsHandler purchaseOptionsHandler, CounterProvider counterProvider,
                                   PackageManager packageManager, ApplicationInfo applicationInfo) {
        this.notificationManager = notificationManager;
        this.resourceResolver = resourceResolver;
        this.context = context;
        this.router = router;
        this.imageLoader = imageLoader;
        this.purchaseOptionsHandler = purchaseOptionsHandler;
        this.counterProvider = counterProvider;
        this.packageManager = packageManager;
        this.applicationInfo = applicationInfo;
    }

    /** The app's launch intent with the push's display data as extras. */
    @Override
    public Intent buildIntent(String messageId, String title, DisplayData displayData) {
        Intent intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(applicationInfo.packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", title);
        if (displayData != null) {
            new PushDisplayIntentExtras(displayData, messageId).invoke(intent);
        } else {
            intent.putExtra("EXTRA_MESSAGE_ID", messageId);
        }
        return intent;
    }

    @Override
    public void handlePush(PushMessage pushMessage) {
        show(pushMessage);
    }

    /** Posts one notification for a push that has something to show; others are ignored. */
    public void show(PushMessage pushMessage) {
        DisplayData display = pushMessage.getDisplay();
        PopupNotification popup = pushMessage.getNotification();
        String title;
        String text;
        if (display != null) {
            title = popup != null ? popup.getTitle() : null;
            text = display.getMessage();
        } else if (popup != null) {
            title = popup.getTitle();
            text = popup.getBody();
        } else {
            return;
        }
        if (title == null) {
            title = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        }
        int id;
        synchronized (lock) {
            id = nextId++;
        }
        Intent intent = buildIntent(pushMessage.getMessageId(), title, display);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        packageManager.getApplicationLabel(applicationInfo), NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(display == null || display.isCancellable());
        notificationManager.notify(id, builder.build());
    }
}
