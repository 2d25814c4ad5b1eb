package ru.rt.video.app.payment.api.data

import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * Answer to deleting a linked card: a notification to show, if any, and whether the card is gone.
 */
data class DeleteBankCardResponse(
    val notification: PushMessage?,
    val success: Boolean
)
