package ru.rt.video.app.payment.api.data

/**
 * Sent to the bank to validate a card being linked: the check order, the card's details and the
 * bank request id from the binding start.
 */
data class BankCardValidationRequest(
    val authPay: AuthPayData,
    val cvc: String,
    val expMonth: Int,
    val expYear: Int,
    val cardHolder: String,
    val pan: String,
    val reqId: String,
    val reqType: String? = null
) {
    /**
     * The shape of the decompiled Java call `new BankCardValidationRequest(..., null, 128, null)`:
     * bit 128 of mask leaves reqType at its default. The last parameter stands in for the
     * DefaultConstructorMarker and is not used.
     */
    constructor(
        authPay: AuthPayData, cvc: String, expMonth: Int, expYear: Int, cardHolder: String, pan: String,
        reqId: String, reqType: String?, mask: Int, marker: Any?
    ) : this(authPay, cvc, expMonth, expYear, cardHolder, pan, reqId, if (mask and 128 != 0) null else reqType)
}
