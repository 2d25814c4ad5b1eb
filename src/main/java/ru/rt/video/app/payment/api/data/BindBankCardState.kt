package ru.rt.video.app.payment.api.data

/**
 * Steps of linking a card, in order: the data is taken (INITIALIZED), the binding started at the
 * server (STARTED), the bank validated the card (VERIFIED), the ticket was confirmed (CONFIRMED),
 * the card shows among the linked ones (LINKED); FAILED at any step.
 */
enum class BindBankCardState {
    INITIALIZED,
    STARTED,
    VERIFIED,
    CONFIRMED,
    LINKED,
    FAILED
}
