package ru.rt.video.app.analytic.events

/**
 * Cancelling of a subscription to a service, with the reason given and the result code.
 */
data class PurchaseUnsubscribeEvent(
    val serviceId: Int,
    val reason: String?,
    val resultCode: Int
)
