package ru.rt.video.app.networkdata.data

/**
 * One region; name may be null and is shown as "".
 */
data class LocationsData(
    val id: Int,
    val name: String?,
    val isParent: Boolean
)
