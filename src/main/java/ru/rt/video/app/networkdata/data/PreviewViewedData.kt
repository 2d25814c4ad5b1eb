/*
 * Pairs a channel id with a preview duration; both are plain integers.
 */
package ru.rt.video.app.networkdata.data

data class PreviewViewedData(
    val channelId: Int,
    val duration: Int
)
