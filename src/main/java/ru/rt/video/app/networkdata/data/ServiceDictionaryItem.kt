package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A group of genres (or channel themes, by type) offered as filters of a service's content.
 */
data class ServiceDictionaryItem(
    val name: String,
    val type: ServiceDictionaryTypeOfItem?,
    val items: List<Genre>
) : Serializable
