package app.dispatch

import android.content.Intent
import app.push.NotificationReadyCallback
import ru.rt.video.app.networkdata.data.push.PushStatus
import ui.notification.PushNotificationDialog
import java.util.concurrent.TimeUnit

/**
 * Left button of a push panel: records the click and opens the push target. Returns whether a
 * target was opened, which closes the panel.
 */
class NotificationIntentCallback(
    private val handler: PushEventHandler,
    private val intent: Intent
) : () -> Boolean {

    override fun invoke(): Boolean {
        handler.deliveredStatuses.add(PushStatus.CLICKED.type)
        return handler.openTargetLink(intent)
    }
}

/**
 * Runs when a push panel is ready: records that it was shown and shows it with its countdown. The
 * panel's duration is in seconds; a panel without one stays up for the default ten seconds.
 */
class NotificationCloseCallback(private val handler: PushEventHandler) : NotificationReadyCallback {

    override fun invoke(dialog: PushNotificationDialog) {
        handler.deliveredStatuses.add(PushStatus.SHOWN.type)
        val durationMs = if (dialog.notificationType > 0) TimeUnit.SECONDS.toMillis(dialog.notificationType.toLong()) else 10000L
        dialog.startCountdown(durationMs, 10L)
    }
}
