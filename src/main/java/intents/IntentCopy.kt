package intents

import android.content.Intent

/**
 * Copies this intent's action, data and extras into [target], so that [target] carries what
 * this one was started with (a deep link or a notification).
 */
fun Intent.copyIntentTo(target: Intent) {
    action?.let { target.action = it }
    data?.let { target.setDataAndType(it, type) }
    extras?.let { target.putExtras(it) }
}
