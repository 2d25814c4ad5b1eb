package ru.rt.video.app.networkdata.data

/**
 * components holds the ids of the chosen components.
 */
data class UpdateServiceComponentsRequest(
    val components: List<Int>
)
