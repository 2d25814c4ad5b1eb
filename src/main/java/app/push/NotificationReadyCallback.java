package app.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.notification.PushNotificationDialog;

/**
 * Called once a push notification dialog is ready to be shown: its icon has loaded, or it has no
 * icon.
 */
public interface NotificationReadyCallback extends Function1<PushNotificationDialog, Unit> {
}
