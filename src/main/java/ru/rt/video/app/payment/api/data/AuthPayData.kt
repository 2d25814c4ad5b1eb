package ru.rt.video.app.payment.api.data

/**
 * The order a bank request refers to: its id and amount in hundredths, with an optional currency
 * and description.
 */
data class AuthPayData(
    val orderId: String,
    val payAmount: Int,
    val currency: String? = null,
    val description: String? = null
) {
    /**
     * The shape of the decompiled Java call `new AuthPayData(orderId, amount, null, null, 12, null)`:
     * bits 4 and 8 of mask leave currency and description at their defaults. The last parameter
     * stands in for the DefaultConstructorMarker and is not used.
     */
    constructor(orderId: String, payAmount: Int, currency: String?, description: String?, mask: Int, marker: Any?) :
        this(orderId, payAmount, if (mask and 4 != 0) null else currency, if (mask and 8 != 0) null else description)
}
