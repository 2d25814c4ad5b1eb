package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * A screen built of blocks ([MediaBlock]), shown top to bottom in list order.
 */
data class MediaView(
    val id: Int,
    val name: String,
    val mediaBlocks: List<MediaBlock>
) : Serializable
