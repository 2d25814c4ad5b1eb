package suggestions

import android.app.SearchManager
import android.content.Context
import android.database.MatrixCursor
import app.ui.support.AppSettings
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity
import ru.rt.video.app.networkdata.data.BaseContentItem
import ru.rt.video.app.networkdata.data.SearchResponse

/**
 * Turns search results into rows of the system search's suggestion cursor: films and series with
 * their poster, year, duration and rating, channels as live content. Other result kinds are
 * left out. Image paths are resolved against the image server.
 */
class SearchSuggestionFactory(
    private val context: Context,
    private val preferences: AppSettings,
    private val imageServerUrl: String
) {

    /** Adds one row per film, series or channel of [response] to [cursor]; null adds nothing. */
    fun addSuggestions(response: SearchResponse?, cursor: MatrixCursor) {
        response?.items?.forEach { item -> row(item)?.let { cursor.addRow(it) } }
    }

    private fun row(item: BaseContentItem): Array<Any?>? {
        item.mediaItem?.let { media ->
            val rating = media.ratings.average
            return arrayOf(
                media.id, media.name, media.shortDescription, imageUrl(media.logo), VIDEO_TYPE, 0,
                VIDEO_WIDTH, VIDEO_HEIGHT, null,
                if (rating != null) RATING_PERCENTAGE else null, rating?.times(10),
                media.year, media.duration * 1000L, SearchRedirectActivity.createRedirectKey(media)
            )
        }
        item.channel?.let { channel ->
            return arrayOf(
                channel.id, channel.name, channel.description, imageUrl(channel.logo), VIDEO_TYPE, 1,
                VIDEO_WIDTH, VIDEO_HEIGHT, null, null, null, null, null, SearchRedirectActivity.createRedirectKey(channel)
            )
        }
        return null
    }

    /** A path on the image server, or a full URL kept as it is. */
    private fun imageUrl(path: String?): String? = when {
        path.isNullOrEmpty() -> null
        path.startsWith("http") -> path
        else -> imageServerUrl.trimEnd('/') + "/" + path.trimStart('/')
    }

    private companion object {
        const val VIDEO_TYPE = "video/mp4"
        const val VIDEO_WIDTH = 1920
        const val VIDEO_HEIGHT = 1080
        /** android.media.Rating.RATING_PERCENTAGE: the 0..10 average is sent as 0..100. */
        const val RATING_PERCENTAGE = 6
    }
}
