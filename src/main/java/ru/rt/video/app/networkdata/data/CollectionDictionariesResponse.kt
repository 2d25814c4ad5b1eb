/*
 * A list of collection dictionary items, each carrying its own filter values.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CollectionDictionariesResponse(
    val items: List<CollectionDictionaryItem>
) : Serializable
