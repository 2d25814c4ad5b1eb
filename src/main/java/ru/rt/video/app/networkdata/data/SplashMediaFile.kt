/*
 * One splash video file with its optional format and pixel size.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SplashMediaFile(
    val url: String,
    val format: VideoFormat?,
    val width: Int,
    val height: Int,
) : Serializable
