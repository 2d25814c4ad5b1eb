package tv

import app.util4.UsageStatus

/**
 * What a card shows beside its item: the usage badge, the watch progress and whether it was
 * watched to the end, a rating text, whether the progress bar is hidden and whether the favourite
 * icon may show. Built by the card mappers (MediaItemMapper, EpgItemMapper ...), read by the card
 * presenters.
 */
class EpgItem(
    status: UsageStatus? = null,
    @JvmField val progress: Int = 0,
    isFinished: Boolean = false,
    desc: String? = null,
    @JvmField val isHidden: Boolean = false,
    showFavorite: Boolean = true,
    @JvmField val theme: String? = null
) {
    @JvmField val usageStatus: UsageStatus? = status
    @JvmField val isFinished: Boolean = isFinished
    @JvmField val desc: String? = desc
    @JvmField val showFavorite: Boolean = showFavorite

    /**
     * The decompiled callers' form of the default-argument call: each set bit of [mask] gives the
     * matching parameter its default (bit 1 status ... bit 64 theme).
     */
    constructor(
        status: UsageStatus?, progress: Int, isFinished: Boolean, desc: String?,
        isHidden: Boolean, showFavorite: Boolean, theme: String?, mask: Int
    ) : this(
        if (mask and 1 != 0) null else status,
        if (mask and 2 != 0) 0 else progress,
        if (mask and 4 != 0) false else isFinished,
        if (mask and 8 != 0) null else desc,
        if (mask and 16 != 0) false else isHidden,
        if (mask and 32 != 0) true else showFavorite,
        if (mask and 64 != 0) null else theme
    )

    /**
     * A copy with the favourite (highlight) icon allowed or not, the other extras kept: the
     * collection screen turns it off for its cards.
     */
    fun copy(isHighlighted: Boolean = showFavorite): EpgItem =
        EpgItem(usageStatus, progress, isFinished, desc, isHidden, isHighlighted, theme)

    val isFavoriteVisible: Boolean get() = showFavorite
    val currentProgress: Int get() = progress
    val isProgressHidden: Boolean get() = isHidden

    override fun equals(other: Any?): Boolean =
        this === other || other is EpgItem && usageStatus == other.usageStatus && progress == other.progress &&
            isFinished == other.isFinished && desc == other.desc && isHidden == other.isHidden &&
            showFavorite == other.showFavorite && theme == other.theme

    override fun hashCode(): Int =
        listOf(usageStatus, progress, isFinished, desc, isHidden, showFavorite, theme).hashCode()

    override fun toString(): String =
        "EpgItem(usageStatus=$usageStatus, progress=$progress, isFinished=$isFinished, desc=$desc, " +
            "isHidden=$isHidden, showFavorite=$showFavorite, theme=$theme)"
}
