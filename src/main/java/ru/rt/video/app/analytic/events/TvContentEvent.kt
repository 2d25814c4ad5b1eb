package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.UsageModel

/**
 * The watched TV programme: title is "name, id" of the programme; startTime its start in
 * milliseconds; watchingDuration the archive position, null for live and demo.
 */
data class TvContentEvent(
    val title: String,
    val watchingType: AnalyticTvWatchingType,
    val startTime: Long,
    val watchingDuration: Long?,
    val epgId: Int,
    val channelId: Int,
    val channelName: String?,
    val genre: String?,
    val usageModel: UsageModel?,
    var status: AnalyticVodWatchingStatus? = null
)
