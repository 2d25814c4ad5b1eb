package popups

import android.app.Dialog
import android.content.Context

/**
 * Dialog that shows a pushed popup notification.
 */
open class PopupNotificationDialog(context: Context) : Dialog(context)
