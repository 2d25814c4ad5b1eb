package ru.rt.video.app.networkdata.data

/**
 * Pairs a sent media position request with the position the server returned for it.
 */
data class UpdatedMediaPositionData(
    val request: MediaPositionRequest,
    val data: MediaPositionData
)
