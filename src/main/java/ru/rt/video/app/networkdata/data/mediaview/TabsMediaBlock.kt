package ru.rt.video.app.networkdata.data.mediaview

/**
 * A block of tabs, each with its own items.
 */
data class TabsMediaBlock(
    override val blockId: Int,
    override val name: String,
    override val type: MediaBlockType,
    val tabs: List<Tab>,
    override val abTest: AbTest? = null
) : MediaBlock()
