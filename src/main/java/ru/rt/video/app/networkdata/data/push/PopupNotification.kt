package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

/**
 * The system-notification part of a push: body text, sound and title.
 */
data class PopupNotification(
    val body: String?,
    val sound: SoundType?,
    val title: String?
) : Serializable
