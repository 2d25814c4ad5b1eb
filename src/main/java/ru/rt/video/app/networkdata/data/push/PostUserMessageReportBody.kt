package ru.rt.video.app.networkdata.data.push

/**
 * Report on a push message: the app always sends an empty first list and the [PushStatus] types
 * it reports in statuses.
 */
data class PostUserMessageReportBody(
    val actions: List<String>,
    val statuses: List<String>
)
