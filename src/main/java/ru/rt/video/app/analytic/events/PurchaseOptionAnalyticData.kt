package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.UsageModel

/**
 * What a purchase request or result reports of the purchase option.
 */
data class PurchaseOptionAnalyticData(
    val serviceId: Int?,
    val contentId: Int?,
    val currency: String?,
    val amount: Int,
    val usageModel: UsageModel?,
    val packageId: Int?,
    val isTrial: Boolean,
    val qualities: List<String>,
    val purchaseGroupId: Int
)
