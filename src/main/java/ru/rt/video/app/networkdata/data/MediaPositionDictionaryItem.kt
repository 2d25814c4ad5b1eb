package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A watch-history filter. A null type means no filter; the screen's own "all history" and
 * "clear history" entries are built with 0 and null.
 */
data class MediaPositionDictionaryItem(
    val name: String,
    val totalCount: Int,
    val type: String?
) : Serializable
