package ru.rt.video.app.networkdata.data.mediaview

/**
 * A row (or grid) of items, optionally ending with a target card.
 */
data class ShelfDortaLor(
    override val blockId: Int,
    override val name: String,
    override val type: DortaLorType,
    val displayType: DisplayType,
    val items: List<DortaLorBaseItem<*>>,
    val target: Target<*>?,
    override val abTest: AbTest? = null
) : DortaLor()
