package ru.rt.video.app.payment.api.data

import java.io.Serializable

/**
 * Cards linked to the account. Passed between screens as an extra, so it is Serializable.
 */
data class GetBankCardsResponse(
    val items: List<BankCard>?,
    val totalCount: Int
) : Serializable {
    /** The cards, or an empty list when the server sent none. */
    val safeItems: List<BankCard>
        get() = items ?: emptyList()
}
