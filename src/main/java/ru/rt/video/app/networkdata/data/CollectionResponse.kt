/*
 * A collection's name, description and logo, with one page of its media items and their total
 * count.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CollectionResponse(
    val name: String,
    val description: String?,
    val logo: String?,
    val totalItems: Int,
    val items: List<MediaItem>
) : Serializable
