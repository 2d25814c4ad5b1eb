package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink

/**
 * The target's item is expected to be a TargetLink.MediaView.
 */
data class ServiceTabResponse(
    val name: String,
    val target: Target<TargetLink>
)
