package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable

/**
 * A media item card. The constructor order is fixed by MediaItemFullInfo.createMediaItem, which
 * passes copyrightHolderLogo1 and copyrightHolderLogo2 positionally. It is a PurchaseParam, so a
 * card can start a purchase.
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
    val isComingSoon: Boolean,
    val isAuthRequired: Boolean? = null
) : BaseItem(), Serializable, PurchaseParam {

    override fun contentId() = id

    override val contentType: ContentType
        get() = ContentType.MEDIA_ITEM

    override fun title() = name

    // The logo, as in MediaItemFullInfo and Season.
    override fun imageBackground() = logo

    override fun purchaseGroups() = purchaseGroups

    override fun purchaseOptions() = purchaseOptions

    override fun usageModelOptional() = usageModel
}
