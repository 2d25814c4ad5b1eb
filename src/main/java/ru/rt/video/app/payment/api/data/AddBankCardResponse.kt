package ru.rt.video.app.payment.api.data

import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * Answer to starting a card binding: the order and amount of the check payment the bank makes, the
 * bank request id, the ticket to confirm once the card is validated, and a notification to show.
 */
data class AddBankCardResponse(
    val orderId: String,
    val payAmount: Int,
    val reqId: String,
    val ticketId: String,
    val notification: PushMessage? = null
)
