package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The Google Play purchase sent to confirm a ticket. The caller passes "" as developerPayload
 * and 0 as purchaseState.
 */
data class GooglePlayIntent(
    val developerPayload: String,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String
) : Serializable
