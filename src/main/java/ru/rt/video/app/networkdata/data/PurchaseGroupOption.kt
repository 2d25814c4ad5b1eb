package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Refers to a purchase option of the same item by its seqId.
 */
data class PurchaseGroupOption(
    val seqId: Int
) : Serializable
