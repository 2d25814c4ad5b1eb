package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * filter is the value sent back as the search filter; name is its title.
 */
data class MyCollectionFilter(
    val name: String,
    val filter: String
) : Serializable
