package content

/**
 * What the player is asked to play: the stream url, the kind of content ("media_item", "channel")
 * and its ids, the ad response (VMAP/VAST text, empty for none) and whether the stream is
 * encrypted. A value type: an item equal to the one already playing is not prepared again.
 */
data class AdsListener(
    @JvmField val url: String,
    @JvmField val contentType: String,
    @JvmField val contentId: Int,
    @JvmField val assetId: Int? = null,
    @JvmField val externalId: String? = null,
    @JvmField val title: String? = null,
    @JvmField val description: String? = null,
    @JvmField val adsUrl: String = "",
    @JvmField val isCrypted: Boolean = false
)
