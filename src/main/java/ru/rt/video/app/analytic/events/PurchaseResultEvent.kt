package ru.rt.video.app.analytic.events

/**
 * End of a purchase: the option, the payment method used, whether the card is to be linked and
 * the result code.
 */
data class PurchaseResultEvent(
    val purchaseOption: PurchaseOptionAnalyticData,
    val paymentMethodName: String?,
    val paymentMethodId: Int,
    val isShouldLinkCard: Boolean,
    val resultCode: Int
)
