package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * left is the preview time still available; 0 means the preview is over.
 */
data class PreviewDuration(
    val left: Int
) : Serializable
