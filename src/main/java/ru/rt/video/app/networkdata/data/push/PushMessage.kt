package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target

/**
 * A push message; event says which of the other parts matter (display for DISPLAY, target for
 * TARGET, search for SEARCH, accountStatus for ACCOUNT_STATUS). A notification-only push carries
 * just notification. Callers construct it with eleven arguments; the last three are always
 * defaulted and never read, so their meaning (names and types) is unknown.
 */
data class PushMessage(
    val eventCode: String? = null,
    val event: EventType? = null,
    val display: DisplayData? = null,
    val target: Target<*>? = null,
    val search: SearchQuery? = null,
    val accountStatus: PushAccountStatus? = null,
    val notification: PopupNotification? = null,
    val messageId: String? = null,
    val extra1: Serializable? = null,
    val extra2: Serializable? = null,
    val extra3: Serializable? = null
) : Serializable
