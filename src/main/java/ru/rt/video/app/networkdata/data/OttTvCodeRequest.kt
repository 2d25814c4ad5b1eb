package ru.rt.video.app.networkdata.data

/**
 * The code the user entered to activate OTT TV.
 */
data class OttTvCodeRequest(
    val code: String
)
