package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A non-null purchaseCheckTimeout (seconds) asks the client to check again later.
 */
data class ContentAvailability(
    val isPurchased: Boolean,
    val purchaseCheckTimeout: Int?
) : Serializable
