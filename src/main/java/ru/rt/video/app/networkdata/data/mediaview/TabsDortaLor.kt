package ru.rt.video.app.networkdata.data.mediaview

/**
 * A block of tabs, each with its own items.
 */
data class TabsDortaLor(
    override val blockId: Int,
    override val name: String,
    override val type: DortaLorType,
    val tabs: List<Tab>,
    override val abTest: AbTest? = null
) : DortaLor()
