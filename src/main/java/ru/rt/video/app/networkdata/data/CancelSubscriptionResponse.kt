/*
 * Result of a cancellation: a success flag and an optional push notification.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.push.PushMessage
import java.io.Serializable

data class CancelSubscriptionResponse(
    val success: Boolean,
    val notification: PushMessage?
) : Serializable
