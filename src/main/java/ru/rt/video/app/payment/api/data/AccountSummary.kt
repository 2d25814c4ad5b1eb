package ru.rt.video.app.payment.api.data

/**
 * The personal account: balance and the amount still to pay in, both in hundredths (kopecks),
 * and the account number; each may be missing.
 */
data class AccountSummary(
    val ossBalance: Int?,
    val ossRefillAmount: Int?,
    val ossAccountNumber: String?
)
