package ru.rt.video.app.analytic.api.data

import json.JsonField
import ru.rt.video.app.networkdata.data.mediaview.AbTest

/**
 * Wire keys come from the JsonField names, not the property names.
 */
data class SendBlockFocusEventRequest(
    @JsonField("block_name") val blockName: String,
    @JsonField("block_type") val blockType: String?,
    @JsonField("block_position") val blockPosition: Int,
    @JsonField("block_content") val blockContent: List<BlockContent>,
    @JsonField("block_visibility") val blockVisibility: Int,
    @JsonField("ab_test") val abTest: AbTest? = null
) {
    /**
     * Every id defaults to null, so an entry sets only the one matching its kind.
     */
    data class BlockContent(
        @JsonField("media_item") val mediaItem: Int? = null,
        @JsonField("channel") val channel: Int? = null,
        @JsonField("service") val service: Int? = null,
        @JsonField("epg") val epg: Int? = null,
        @JsonField("banner") val banner: Int? = null,
        @JsonField("karaoke_item") val karaokeItem: Int? = null
    )
}
