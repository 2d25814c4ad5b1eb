package ru.rt.video.app.payment.api.data

/**
 * Card payment systems the app draws a logo for; UNKNOWN for any other type string.
 */
enum class BankCardType {
    VISA,
    MASTERCARD,
    MAESTRO,
    MIR,
    EC_MC,
    UNKNOWN
}
