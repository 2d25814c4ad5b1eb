package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * A saved watch position. timepoint is in seconds; timepoint, isViewed and timestamp are var because a
 * newer position is copied into the one already shown.
 */
data class MediaPositionData(
    var timepoint: Int,
    var isViewed: Boolean,
    var timestamp: Date?,
    val deviceId: Int
) : Serializable {

    /**
     * timepoint converted from seconds to milliseconds.
     */
    val timepointInMillisec: Long
        get() = timepoint * 1000L
}
