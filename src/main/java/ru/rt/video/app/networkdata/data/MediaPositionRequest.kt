package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * timepoint is in seconds. Serializable because unsent requests are kept in preferences.
 */
data class MediaPositionRequest(
    val contentId: Int,
    val contentType: ContentType,
    val timepoint: Int
) : Serializable
