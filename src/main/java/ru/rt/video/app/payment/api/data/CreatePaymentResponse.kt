package ru.rt.video.app.payment.api.data

/**
 * The bank's answer to a card payment: reqStatus 0 means the request went through, payStatus the
 * state of the payment (1 and 3 count as paid by the callers); reqUserMsg is the bank's text for
 * the user.
 */
data class CreatePaymentResponse(
    val reqStatus: Int,
    val payStatus: Int?,
    val reqUserMsg: String? = null
)
