package mediaitem

import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import java.io.Serializable

/**
 * What the details screen shows for one media item: its full info, the media view of its
 * additional blocks, its seasons (series only) and, for an episode, the full info of its series.
 * Passed between screens as a Serializable extra.
 */
data class MediaItemDetails @JvmOverloads constructor(
    val mediaItemFullInfo: MediaItemFullInfo,
    val mediaView: MediaView,
    val seasons: SeasonList?,
    val seriesInfo: MediaItemFullInfo? = null
) : Serializable {

    /** The item's full info, under the name most callers use. */
    val mediaItem: MediaItemFullInfo get() = mediaItemFullInfo

    /** The purchase options of the item, null when it has none listed. */
    fun purchaseOptions(): ArrayList<PurchaseOption>? = mediaItemFullInfo.purchaseOptions

    /** A series with seasons to choose from. */
    fun isSeries(): Boolean = mediaItemFullInfo.type == MediaItemType.SERIES && seasons != null
}
