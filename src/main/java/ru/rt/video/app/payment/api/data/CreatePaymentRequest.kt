package ru.rt.video.app.payment.api.data

/**
 * A card payment at the bank for an order of the payments backend: the card's details, the amount
 * in hundredths and the order and request dates.
 */
data class CreatePaymentRequest(
    val reqId: String? = null,
    val orderId: String,
    val cvc: String,
    val expMonth: Int,
    val expYear: Int,
    val cardHolder: String,
    val pan: String,
    val amount: Int,
    val description: String? = null,
    val orderDate: String,
    val reqDate: String,
    val recurrent: Int = 0,
    val saveCard: Int = 0
) {
    /**
     * The shape of the decompiled Java call `new CreatePaymentRequest(null, ..., 0, 0, 6401, null)`:
     * each set bit of mask (1 reqId, 256 description, 2048 recurrent, 4096 saveCard) leaves that
     * parameter at its default. The last parameter stands in for the DefaultConstructorMarker and is
     * not used.
     */
    constructor(
        reqId: String?, orderId: String, cvc: String, expMonth: Int, expYear: Int, cardHolder: String,
        pan: String, amount: Int, description: String?, orderDate: String, reqDate: String,
        recurrent: Int, saveCard: Int, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else reqId, orderId, cvc, expMonth, expYear, cardHolder, pan, amount,
        if (mask and 256 != 0) null else description, orderDate, reqDate,
        if (mask and 2048 != 0) 0 else recurrent, if (mask and 4096 != 0) 0 else saveCard
    )
}
