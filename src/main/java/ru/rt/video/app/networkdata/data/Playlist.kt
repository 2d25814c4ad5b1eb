/*
 * A serializable wrapper around a list of MediaItem cards.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Playlist(
    val items: List<MediaItem>
) : Serializable
