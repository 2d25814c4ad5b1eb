/*
 * A named dictionary of a given type; genres, countries and years are each null when absent.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CollectionDictionaryItem(
    val name: String,
    val type: String,
    val genres: List<FilterGenre>?,
    val countries: List<String>?,
    val years: List<String>?
) : Serializable
