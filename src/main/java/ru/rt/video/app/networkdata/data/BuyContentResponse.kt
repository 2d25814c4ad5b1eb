/*
 * Purchase result: a success flag, ticket and order ids, the ticket status and an optional push
 * notification.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.push.PushMessage
import java.io.Serializable

data class BuyContentResponse(
    val success: Boolean,
    val ticketId: String?,
    val orderId: String?,
    val status: TicketStatus?,
    val notification: PushMessage?
) : Serializable
