package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.UsageModel

/**
 * A completed purchase as AppsFlyer gets it: service and content titles are "name, id"; period
 * and byPeriod the option's period; quantity, contentType and orderId are sent when known.
 */
data class PurchaseAppsFlyerEvent(
    val serviceTitle: String,
    val period: Int?,
    val quantity: Int? = null,
    val price: Int?,
    val byPeriod: String?,
    val videoFormat: AnalyticVodVideoFormats?,
    val contentTitle: String,
    val usageModel: UsageModel?,
    val contentType: String? = null,
    val orderId: String? = null,
    val contentName: String?,
    val contentId: Int?,
    val currency: String?
)
