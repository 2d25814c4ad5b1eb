package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable

/**
 * A karaoke clip. usageModel is null when the clip is not bought.
 */
data class KaraokeItem(
    override val id: Int,
    val name: String,
    val logo: String,
    val screenshots: String,
    val assets: AssetContainer,
    val usageModel: UsageModel?,
    val isFavorite: Boolean
) : BaseItem(), Serializable {

    override val contentType: ContentType
        get() = ContentType.KARAOKE_ITEM

    // Any non-null usage model counts as watchable, whatever its value.
    fun isAvailableToWatch() = usageModel != null
}
