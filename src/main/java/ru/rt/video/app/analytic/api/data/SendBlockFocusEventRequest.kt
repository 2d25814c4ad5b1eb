/*
 * Holds the body of a block-focus analytics event for Gson: the block's name, optional type,
 * position, visibility, content entries and an optional A/B test. Each content entry names one or
 * more items of that block by id.
 */
package ru.rt.video.app.analytic.api.data

import com.google.gson.annotations.SerializedName
import ru.rt.video.app.networkdata.data.mediaview.AbTest

/**
 * Wire keys come from the SerializedName names, not the property names.
 */
data class SendBlockFocusEventRequest(
    @SerializedName("block_name") val blockName: String,
    @SerializedName("block_type") val blockType: String?,
    @SerializedName("block_position") val blockPosition: Int,
    @SerializedName("block_content") val blockContent: List<BlockContent>,
    @SerializedName("block_visibility") val blockVisibility: Int,
    @SerializedName("ab_test") val abTest: AbTest? = null
) {
    /**
     * Every id defaults to null, so a caller fills in only the fields that match the kind of item
     * shown.
     */
    data class BlockContent(
        @SerializedName("media_item") val mediaItem: Int? = null,
        @SerializedName("channel") val channel: Int? = null,
        @SerializedName("service") val service: Int? = null,
        @SerializedName("epg") val epg: Int? = null,
        @SerializedName("banner") val banner: Int? = null,
        @SerializedName("karaoke_item") val karaokeItem: Int? = null
    )
}
