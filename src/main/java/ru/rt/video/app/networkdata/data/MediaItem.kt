package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable

/**
 * A media item card. The constructor order is fixed by MediaItemFullInfo.createMediaItem, which
 * passes copyrightHolderLogo1 and copyrightHolderLogo2 positionally.
 */
data class MediaItem(
    override val id: Int,
    val name: String,
    val type: MediaItemType?,
    val duration: Int,
    val shortDescription: String?,
    val orderNumber: Int,
    val countries: List<String>,
    val ageLevel: AgeLevel,
    val year: String,
    val logo: String,
    val background: String,
    val ratings: Ratings,
    val childrenAmount: Int,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val purchaseGroups: ArrayList<PurchaseGroup>?,
    val usageModel: UsageModel?,
    val posterBgColor: String? = null,
    val mediaPosition: MediaPositionData?,
    val isFavorite: Boolean,
    val numberOfEpisodesInSeries: Int,
    val numberOfSeriesInSeries: Int,
    val seasonName: String? = null,
    val copyrightHolderLogo1: String? = null,
    val copyrightHolderLogo2: String? = null,
    val isComingSoon: Boolean
) : BaseItem(), Serializable {

    override val contentType: ContentType
        get() = ContentType.MEDIA_ITEM
}
