/*
 * A serializable wrapper around a list of Episode items.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpisodeList(
    val items: List<Episode>
) : Serializable
