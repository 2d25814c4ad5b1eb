package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.UsageModel

/**
 * The watched VOD item of one player session; the tracker updates offset, status and videoFormat
 * in place before each start, status and stop event. genre is the genre's id and name.
 */
data class VodContentEvent(
    val name: String,
    val mediaItemId: Int,
    val contentType: AnalyticVodContentTypes,
    val assetId: Int? = null,
    val genre: Pair<Int, String>? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val usageModel: UsageModel? = null,
    var offset: Long = 0L,
    var videoFormat: AnalyticVodVideoFormats? = null,
    var status: AnalyticVodWatchingStatus? = null
)
