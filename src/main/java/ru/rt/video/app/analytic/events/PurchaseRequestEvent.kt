package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.ContentType

/**
 * Opening of a purchase: the content that led to it (trigger) and the offered option.
 */
data class PurchaseRequestEvent(
    val triggerId: Int?,
    val triggerContentType: ContentType?,
    val purchaseOption: PurchaseOptionAnalyticData
)
