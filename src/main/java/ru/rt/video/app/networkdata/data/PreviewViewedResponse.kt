/*
 * Holds a single PreviewDuration; its left field gives the remaining time.
 */
package ru.rt.video.app.networkdata.data

data class PreviewViewedResponse(
    val previewDuration: PreviewDuration
)
