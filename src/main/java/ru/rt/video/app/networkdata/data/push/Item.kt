package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem

/**
 * Content a push refers to: a media item (its logo can stand in for the image) or an epg (used
 * by reminder pushes).
 */
data class Item(
    val mediaItem: MediaItem? = null,
    val epg: Epg? = null
) : Serializable
