/*
 * Joins a tab name with a MediaView and its TargetLink.MediaView target, where ServiceTabResponse
 * holds only a generic Target.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetLink

data class ServiceTabWithMediaView(
    val tabName: String,
    val mediaView: MediaView,
    val target: TargetLink.MediaView
)
