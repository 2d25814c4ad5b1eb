/*
 * Pairs a season with its episodes and finds the last episode that has a media position.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SeasonWithEpisodes(
    val season: Season,
    val episodes: List<Episode>
) : Serializable {
    val lastEpisodeWithMediaPosition: Episode?
        get() {
            // Scans from the end: if episodes 1 and 2 of 3 have positions, episode 2 is returned.
            // Returns null if none do.
            val reversedList = episodes.listIterator(episodes.size)
            while (reversedList.hasPrevious()) {
                val element = reversedList.previous()
                if (element.mediaPosition != null) {
                    return element
                }
            }
            return null
        }
}
