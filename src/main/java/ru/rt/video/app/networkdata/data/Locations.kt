package ru.rt.video.app.networkdata.data

/**
 * items may be null; the region screen treats a missing list as empty.
 */
data class Locations(
    val items: List<LocationsData>?
)
