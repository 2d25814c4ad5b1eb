package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A category of the user's collection; type is sent back as the content type filter.
 */
data class MyCollectionDictionaryItem(
    val type: String,
    val name: String,
    val filters: List<MyCollectionFilter>
) : Serializable
