/*
 * A data model for a media item's full details, read from JSON with Gson @SerializedName mappings
 * and Serializable so it can be passed whole. Nullable fields from the server are wrapped by
 * accessors such as countries, so callers get an empty list instead of null. Interface overrides
 * expose id, title, purchase data, usage model and the auth flag to code written against those
 * interfaces. The predicates and the two factory methods only read fields, apart from the var
 * fields that callers may change after loading. The factories copy a subset of fields into the
 * lighter MediaItem and Episode models.
 */
package ru.rt.video.app.networkdata.data

import app.purchase.states.Action
import app.purchase.states.PurchaseState
import app.purchase.states.PurchaseVariants
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * purchaseOptions, isFavorite and mediaPosition are var, so they can change after loading. The
 * generated equals, hashCode and copy cover every constructor parameter, so changing them also
 * changes equality.
 */
data class MediaItemFullInfo(val id: Int,
                             val name: String,
                             val type: MediaItemType?,
                             val duration: Int,
                             val orderNumber: Int,
                             @SerializedName("countries")
                             val unsafeCountries: List<String>?,
                             val ageLevel: AgeLevel,
                             val year: String,
                             val logo: String,
                             val ratings: Ratings,
                             val childrenAmount: Int,
                             var purchaseOptions: ArrayList<PurchaseOption>?,
                             val purchaseGroups: ArrayList<PurchaseGroup>?,
                             @SerializedName("parent_id")
                             val parentIds: List<Int>? = null,
                             @SerializedName("grand_parent_id")
                             val grandParentIds: List<Int>? = null,
                             val shortDescription: String?,
                             val persons: List<Person>,
                             val isErotic: Boolean,
                             val assets: AssetContainer,
                             val isDownloadPossible: Boolean,
                             val startDate: Date,
                             val background: String,
                             val screenshots: String,
                             val genres: List<Genre>,
                             var isFavorite: Boolean,
                             val isComingSoon: Boolean,
                             var mediaPosition: MediaPositionData?,
                             val childrenMediaPositions: List<MediaPositionData>?,
                             val usageModel: UsageModel?,
                             val posterBgColor: String? = null,
                             val endDate: Date,
                             val hasReminder: Boolean,
                             val isChild: Boolean,
                             val packages: List<Int>?,
                             val previewDuration: Int,
                             val seasonId: Int?,
                             val seriesId: Int?,
                             val shortName: String? = null,
                             val seriesPosition: SeriesMediaPosition?,
                             @SerializedName("rightholder_logo")
                             val rightHolderLogo: String?,
                             val availableUpTo: Int?,
                             val originalName: String?,
                             @SerializedName("is_joint_viewing")
                             val isJointViewingAvailable: Boolean,
                             @SerializedName("copyright_holder_logo_1")
                             val copyrightHolderLogo1: String? = null,
                             @SerializedName("copyright_holder_logo_2")
                             val copyrightHolderLogo2: String? = null,
                             val isAuthRequired: Boolean = false,
                             val movieCreditsStartTime: Int? = null,
                             val movieCreditsMediaView: String? = null,
                             val contractorId: Int = 0,
                             val advertisingMidRolls: List<Long>? = listOf(),
                             val purchaseVariants: List<PurchaseVariants>? = null,
                             val actions: List<Action>? = null,
                             val purchaseState: PurchaseState? = null) : Serializable, PurchaseParam, MediaPositionParam, IAuthRequired {

    companion object {
        /**
         * countriesString uses this separator between entries, and its length of 3 to cut the
         * trailing copy.
         */
        const val COUNTRIES_SEPARATOR = " / "
    }

    // The getter is recomputed on each access and never returns null, so callers need no null
    // check.
    val countries: List<String>
        get() = unsafeCountries ?: emptyList()

    // For ["A", "B"] this gives "A / B"; an empty or null country list gives "".
    val countriesString: String
        get() {
            // Without this return, setLength below would get 0 - 3 = -3 and throw.
            if (countries.isEmpty()) return ""
            val builder = StringBuilder()
            // Every country is followed by the separator; the last one is dropped after the loop
            for (country in countries) {
                builder.append(country).append(COUNTRIES_SEPARATOR)
            }
            // For ["A", "B"] the builder holds "A / B / " (8 chars); 8 - 3 = 5 leaves "A / B".
            builder.setLength(builder.length - COUNTRIES_SEPARATOR.length)
            return builder.toString()
        }

    override fun contentId() = id

    // Always MEDIA_ITEM; the item's own kind (film, series...) is in type.
    val contentType: ContentType
        get() = ContentType.MEDIA_ITEM

    override fun title() = name

    // The image comes from logo, not from the background field.
    override fun imageBackground() = logo

    override fun purchaseGroups() = purchaseGroups

    override fun purchaseOptions() = purchaseOptions

    override fun isAuthorizationRequired() = isAuthRequired

    override fun usageModelOptional() = usageModel

    override fun hasAvailableMediaPosition(): Boolean {
        // Elvis binds tighter than >, so this is (timepoint ?: 0) > 0. A null position or null
        // timepoint counts as 0 and gives false; a timepoint of 120 gives true.
        return mediaPosition?.timepoint ?: 0 > 0
    }

    // Only the TVOD usage model counts as rented; every other model, or null, returns false.
    fun isRented(): Boolean = usageModel == UsageModel.TVOD

    // Any non-null usage model counts as watchable, whichever model it is.
    fun isAvailableToWatch() = usageModel != null

    // A null parentIds list gives false, the same as an empty list.
    fun hasParentId(): Boolean = parentIds?.isNotEmpty() ?: false

    // Both checks must hold: a non-episode with parents, or an episode without them, gives false.
    fun isEpisodeAndHasParentId() = type == MediaItemType.EPISODE && hasParentId()

    fun getFirstAvailablePreviewAsset(): Asset? {
        // Returns null when previewAssets is null or no asset passes isValid; otherwise it returns
        // the first valid asset in list order.
        return assets.previewAssets?.firstOrNull { it.isValid() }
    }

    fun createMediaItem(): MediaItem {
        // background is filled from screenshots, not from the background field, and both series
        // counts are fixed at 0. The two bare nulls are positional arguments and must stay in
        // their declared positions after seasonName.
        return MediaItem(id = id,
                         name = name,
                         type = type,
                         duration = duration,
                         shortDescription = shortDescription,
                         orderNumber = orderNumber,
                         countries = countries,
                         ageLevel = ageLevel,
                         year = year,
                         logo = logo,
                         background = screenshots,
                         ratings = ratings,
                         childrenAmount = childrenAmount,
                         purchaseOptions = purchaseOptions,
                         purchaseGroups = purchaseGroups,
                         usageModel = usageModel,
                         posterBgColor = posterBgColor,
                         mediaPosition = mediaPosition,
                         isFavorite = isFavorite,
                         numberOfEpisodesInSeries = 0,
                         numberOfSeriesInSeries = 0,
                         seasonName = shortName,
                         null,
                         null,
                         isComingSoon = isComingSoon)
    }

    fun createEpisode(): Episode {
        // Unlike createMediaItem, this passes seasonId, seriesId and startDate, maps shortName to
        // shortSeasonName, and passes no shortDescription.
        return Episode(id = id,
                       name = name,
                       type = type,
                       duration = duration,
                       orderNumber = orderNumber,
                       countries = countries,
                       ageLevel = ageLevel,
                       year = year,
                       logo = logo,
                       ratings = ratings,
                       childrenAmount = childrenAmount,
                       screenshots = screenshots,
                       mediaPosition = mediaPosition,
                       usageModel = usageModel,
                       purchaseOptions = purchaseOptions,
                       purchaseGroups = purchaseGroups,
                       posterBgColor = posterBgColor,
                       seasonId = seasonId,
                       seriesId = seriesId,
                       shortSeasonName = shortName,
                       isFavorite = isFavorite,
                       isComingSoon = isComingSoon,
                       startDate = startDate)
    }
}
