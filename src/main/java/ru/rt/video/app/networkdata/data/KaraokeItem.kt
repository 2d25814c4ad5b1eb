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
    val isFavorite: Boolean,
    val purchaseOptions: ArrayList<PurchaseOption>?
) : BaseItem(), Serializable {

    // Any non-null usage model counts as watchable, whatever its value.
    fun isAvailableToWatch() = usageModel != null
}
