package ru.rt.video.app.payment.api.data

/**
 * The bank's answer to a card validation: reqStatus 0 means the request went through,
 * registerStatus 1 that the card is registered; reqUserMsg is the bank's text for the user.
 */
data class BankCardValidationResponse(
    val reqStatus: Int,
    val registerStatus: Int,
    val reqUserMsg: String? = null
)
