/*
 * Describes one TV channel and makes it usable as a generic content item (BaseItem) and as a
 * purchasable item (PurchaseParam). Its overrides only forward its own fields: id, name, logo,
 * usage model and purchase data. The companion object gives the number format and a blank
 * placeholder channel.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable

/**
 * isFavorite is var: it is toggled on the loaded channel. themes holds the ids of the channel's
 * ChannelThemes.
 */
data class Channel(
    override val id: Int,
    val name: String,
    val number: Int,
    val description: String?,
    val logo: String?,
    val fullLogo: String?,
    val posterBgColor: String? = null,
    val ageLevel: AgeLevel,
    val streamUri: String?,
    val usageModel: UsageModel?,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val purchaseGroups: ArrayList<PurchaseGroup>? = null,
    val tstvOptionsChannel: TstvOptionsChannel?,
    val themes: List<Int> = emptyList(),
    val isBlocked: Boolean,
    val isTstvAllowed: Boolean,
    val isCatchUpEnable: Boolean,
    val isPauseLiveEnable: Boolean,
    val isAuthRequired: Boolean,
    var isFavorite: Boolean,
    val isLastSeen: Boolean = false,
    val isAdvertising: Boolean? = null,
    val advertisingPlaceType: List<String>? = null
) : BaseItem(), Serializable, PurchaseParam {

    companion object {
        /**
         * Fixes the serial version, so changing the class does not by itself change the id that
         * Java serialization checks when reading a stored channel.
         */
        private const val serialVersionUID = 1L

        // Channel numbers are shown with three digits: 7 reads "007".
        val CHANNEL_NUMBER_FORMAT = "%03d"

        // A placeholder channel with id 0 and empty values; callers set what they need with copy().
        fun generateFakeChannel(): Channel = Channel(
            id = 0,
            name = "",
            number = 0,
            description = null,
            logo = null,
            fullLogo = null,
            ageLevel = AgeLevel(0, 0, ""),
            streamUri = null,
            usageModel = null,
            purchaseOptions = null,
            tstvOptionsChannel = null,
            isBlocked = false,
            isTstvAllowed = false,
            isCatchUpEnable = false,
            isPauseLiveEnable = false,
            isAuthRequired = false,
            isFavorite = false
        )
    }

    /**
     * Always CHANNEL, so code that handles BaseItem treats every instance as a channel.
     */
    override val contentType: ContentType
        get() = ContentType.CHANNEL

    /**
     * A channel counts as watchable only when it has a usage model; purchase options alone do not
     * make it so.
     */
    fun isAvailableToWatch() = usageModel != null

    override fun contentId() = id

    override fun title() = name

    /**
     * Gives the small logo, not fullLogo.
     */
    override fun imageBackground() = logo

    override fun usageModelOptional() = usageModel

    /**
     * May be null. generateFakeChannel leaves both purchase lists null.
     */
    override fun purchaseGroups() = purchaseGroups

    override fun purchaseOptions() = purchaseOptions
}
