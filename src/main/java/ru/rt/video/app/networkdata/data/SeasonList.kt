/*
 * Pairs a list of seasons with a total count; emptyList gives zero and no items.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SeasonList(
    val totalItems: Int,
    val items: List<Season>
) : Serializable {
    companion object {
        fun emptyList(): SeasonList = SeasonList(0, ArrayList())
    }
}
