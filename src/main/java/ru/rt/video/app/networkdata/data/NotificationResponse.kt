package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * notification is an optional message to show the user.
 */
data class NotificationResponse(
    override val success: Boolean,
    val notification: PushMessage?
) : IServerResponseSuccessable
