package ru.rt.video.app.networkdata.data.mediaview

/**
 * A row (or grid) of items, optionally ending with a target card.
 */
data class ShelfMediaBlock(
    override val blockId: Int,
    override val name: String,
    override val type: MediaBlockType,
    val displayType: DisplayType,
    val items: List<MediaBlockBaseItem<*>>,
    val target: Target<*>?,
    override val abTest: AbTest? = null
) : MediaBlock()
