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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.image2.ImageLoader;
import app.util4.ResourceResolver;
import com.tordaria.zabava.ui.splash.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import push.CounterProvider;
import push.MediaViewRouter;
import push.PushHandler;
import push.PushNotificationReceiver;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.EventType;
import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushMessage;

/**
 * Shows incoming pushes. A push is processed by the app through its process intent (action
 * "action_process_notification", the push's event under "event_type" and the event's extras, which
 * the IntentExtras classes write): a DISPLAY push is stored for the main screen, which shows it on
 * resume (its popup or panel), and posted as a notification that opens the app with that intent;
 * an account status push is handed at once to the screen in front (a local broadcast of the intent);
 * a push with only a popup shows its title and body as a notification.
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

    /**
     * The intent that processes a push of the event: it opens the app through its splash screen,
     * which forwards the action and extras to the main screen; the extras are the event's.
     */
    public Intent createProcessIntent(EventType event, Function1<Intent, Unit> extras) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(PushNotificationReceiver.ACTION_PROCESS_NOTIFICATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("event_type", event);
        if (extras != null) {
            extras.invoke(intent);
        }
        return intent;
    }

    /**
     * The process intent of the stored DISPLAY push, which the main screen takes on resume to show
     * it: the stored push is then forgotten, so it is shown once (not again on the next resume).
     */
    @Override
    public Intent buildIntent(String messageId, String title, DisplayData displayData) {
        if (router instanceof app.push.PushSettingsStore) {
            ((app.push.PushSettingsStore) router).clearShownPush();
        }
        return displayIntent(messageId, title, displayData);
    }

    /** The process intent of a DISPLAY push: its display data as extras (PushDisplayIntentExtras). */
    public Intent displayIntent(String messageId, String title, DisplayData displayData) {
        Intent intent = createProcessIntent(EventType.DISPLAY,
                displayData != null ? new PushDisplayIntentExtras(displayData, messageId) : null);
        intent.putExtra("title", title);
        if (displayData == null) {
            intent.putExtra("EXTRA_MESSAGE_ID", messageId);
        }
        return intent;
    }

    /** The process intent of the push by its event; null for a push without event. */
    public Intent processIntent(PushMessage pushMessage, String title) {
        EventType event = pushMessage.getEvent();
        if (event == null) {
            return null;
        }
        switch (event) {
            case DISPLAY:
                return displayIntent(pushMessage.getMessageId(), title, pushMessage.getDisplay());
            case TARGET:
                return createProcessIntent(event, new TargetIntentExtras(pushMessage));
            case SEARCH:
                return createProcessIntent(event, new SearchIntentExtras(pushMessage));
            default:
                return createProcessIntent(event, pushMessage.getAccountStatus() != null
                        ? new AccountStatusIntentExtras(pushMessage.getAccountStatus()) : null);
        }
    }

    @Override
    public void handlePush(PushMessage pushMessage) {
        show(pushMessage);
    }

    /** Posts one notification for a push that has something to show; others are ignored. */
    public void show(PushMessage pushMessage) {
        if (pushMessage.getEvent() == EventType.ACCOUNT_STATUS) {
            // The account's new status is handled by the screen in front (its push receiver).
            LocalBroadcastManager.getInstance(context).sendBroadcast(processIntent(pushMessage, null));
            return;
        }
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
        if (display != null) {
            // Kept until the main screen shows it (MainActivity.onResume, the unhandled last push).
            router.showPush(pushMessage.getMessageId(), title, display);
        }
        Intent intent = processIntent(pushMessage, title);
        if (intent == null) {
            intent = displayIntent(pushMessage.getMessageId(), title, display);
        }
        // Opened from the notification, the push's target is opened (its popup is the stored push's).
        intent.putExtra("is_opened_from_notification", true);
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
