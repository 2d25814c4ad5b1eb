package ru.rt.video.app.payment.api.data

/**
 * What the card validation step needs: the ticket to confirm, the request for the bank and the
 * entered card.
 */
data class VerifyBankCardData(
    val ticketId: String,
    val request: BankCardValidationRequest,
    val cardData: InputCardData
)
