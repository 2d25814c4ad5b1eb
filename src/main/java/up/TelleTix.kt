package up

import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.mediaview.MediaView

/**
 * What the media item screen loads at once: the item's full info, its media view (the blocks
 * under the header), its seasons (empty for a film) and, for an episode, the full info of the
 * item whose details are shown beside it.
 */
data class TelleTix(
    val mediaItem: MediaItemFullInfo,
    val mediaView: MediaView,
    val seasons: SeasonList,
    val detailsInfo: MediaItemFullInfo? = null
) {
    /** The decompiled callers' default-argument call: bit 8 of [mask] leaves detailsInfo null. */
    constructor(mediaItem: MediaItemFullInfo, mediaView: MediaView, seasons: SeasonList, detailsInfo: MediaItemFullInfo?, mask: Int) :
        this(mediaItem, mediaView, seasons, if (mask and 8 != 0) null else detailsInfo)

    val fullInfo: MediaItemFullInfo get() = mediaItem
    val mediaItemFullInfo: MediaItemFullInfo get() = mediaItem

    fun contentId(): Int = mediaItem.id

    /** The item can be watched (it has a usage model). */
    fun isAvailable(): Boolean = mediaItem.isAvailableToWatch()
}
