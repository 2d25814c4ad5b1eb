/*
 * Carries optional scores from several sources, plus a mutable user score.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Ratings(
    val average: Float?,
    val kinopoisk: Float?,
    val imdb: Float?,
    val tordaria: Float?,
    val wink: Float?,
    var user: Int? = null
) : Serializable {

    /**
     * True when any score other than average is above zero; a null score counts as zero.
     */
    fun hasRating() = (kinopoisk ?: 0F) > 0 ||
            (imdb ?: 0F) > 0 ||
            (tordaria ?: 0F) > 0 ||
            (wink ?: 0F) > 0 ||
            (user ?: 0) > 0
}
