package ru.rt.video.app.payment.api.data

import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * Answer to a refill request. On success it carries the order to pay at the bank and the ticket to
 * confirm afterwards; otherwise notification may explain the failure.
 */
data class AccountRefillResponse(
    val success: Boolean,
    val orderId: String,
    val ticketId: String,
    val notification: PushMessage? = null
)
