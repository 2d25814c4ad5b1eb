package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * isPurchased is a constructor property so that callers can mark an asset with copy().
 */
data class Asset(
    val id: Int,
    val assetName: String?,
    val url: String?,
    val streamUrl: String,
    val quality: VodQuality?,
    val isPurchased: Boolean,
    val availableUntil: Date? = null,
    val isCrypted: Boolean = false
) : Serializable {

    // An asset without an end date never expires; otherwise it is valid while its end date lies
    // after the given date.
    fun validUntil(date: Date): Boolean = availableUntil?.after(date) ?: true

    // An asset is usable when it has a stream url to play.
    fun isValid(): Boolean = streamUrl.isNotEmpty()
}
