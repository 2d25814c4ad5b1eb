package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A genre entry of a collection dictionary's filters.
 */
data class FilterGenre(
    val id: Int,
    val name: String
) : Serializable
