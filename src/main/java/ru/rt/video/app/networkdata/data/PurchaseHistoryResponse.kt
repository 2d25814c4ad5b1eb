/*
 * Wraps the list of Purchase entries that make up the purchase history.
 */
package ru.rt.video.app.networkdata.data

data class PurchaseHistoryResponse(
    val items: List<Purchase>
)
