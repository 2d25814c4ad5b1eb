/*
 * Filter lists for TV: programme genres and channel themes, both serializable.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class TvDictionary(
    val epgGenres: List<EpgGenre>,
    val channelsThemes: List<ChannelTheme>
) : Serializable
