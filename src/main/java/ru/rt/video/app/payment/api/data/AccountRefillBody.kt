package ru.rt.video.app.payment.api.data

/**
 * Body of payments/account/refill: the amount and, when known, the linked card and payment method
 * to pay with.
 */
data class AccountRefillBody(
    val amount: Int,
    val bankCardId: Int?,
    val paymentMethodId: Int?
)
