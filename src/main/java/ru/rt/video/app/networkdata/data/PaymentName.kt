/*
 * The kinds of payment method; PaymentMethod.name holds one of these or null.
 */
package ru.rt.video.app.networkdata.data

enum class PaymentName {
    ANY_CARD,
    LINKED_CARD,
    RECURRENT_LINKED_CARD,
    ACCOUNT_CREDIT,
    PREPAID,
    EXTERNAL
}
