package ru.rt.video.app.payment.api.data

/**
 * A step of linking a card with the message to show for it; cardData is null when the step does
 * not concern the entered card.
 */
data class BindBankCardStatus(
    val cardData: InputCardData?,
    val state: BindBankCardState,
    val message: String
)
