package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * isSelected is var: the list selection is set on the item itself.
 */
data class EpgData(
    val epg: Epg,
    val epgGenre: EpgGenre?,
    var isSelected: Boolean = false
) : Serializable
