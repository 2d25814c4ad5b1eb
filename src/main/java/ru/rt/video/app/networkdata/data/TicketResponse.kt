package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.push.PushMessage

data class TicketResponse(
    val status: TicketStatus?,
    val ticketId: String,
    val notification: PushMessage? = null
) {
    /**
     * The shape of the decompiled Java calls `new TicketResponse(status, ticketId, null, 4, null)`:
     * bit 4 of mask leaves notification at its default. The last parameter stands in for the
     * DefaultConstructorMarker and is not used.
     */
    constructor(status: TicketStatus?, ticketId: String, notification: PushMessage?, mask: Int, marker: Any?) :
        this(status, ticketId, if (mask and 4 != 0) null else notification)
}
