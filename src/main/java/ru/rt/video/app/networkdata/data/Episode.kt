/*
 * A serializable series episode with its catalogue data, purchase options and groups, and a
 * mutable watch position; shortName and isAvailableToWatch are derived from the stored fields.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * Built by MediaItemFullInfo.createEpisode, which passes the item's shortName as
 * shortSeasonName; callers read it back as shortName.
 */
data class Episode(
    val id: Int,
    val name: String,
    val type: MediaItemType?,
    val duration: Int,
    val orderNumber: Int,
    val countries: List<String>,
    val ageLevel: AgeLevel,
    val year: String,
    val logo: String,
    val ratings: Ratings,
    val childrenAmount: Int,
    val screenshots: String,
    var mediaPosition: MediaPositionData?,
    val usageModel: UsageModel?,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val purchaseGroups: ArrayList<PurchaseGroup>?,
    val posterBgColor: String? = null,
    val seasonId: Int?,
    val seriesId: Int?,
    val shortSeasonName: String? = null,
    val isFavorite: Boolean,
    val isComingSoon: Boolean,
    val startDate: Date, val copyrightHolderLogo1: String? = null
) : Serializable {

    /**
     * Returns shortSeasonName unchanged, so it is null whenever the constructor's default of null
     * was used.
     */
    val shortName: String?
        get() = shortSeasonName

    /**
     * Watchable only when usageModel is non-null; purchase options are not consulted, so an
     * episode that has options but no usage model counts as unavailable.
     */
    fun isAvailableToWatch() = usageModel != null
}
