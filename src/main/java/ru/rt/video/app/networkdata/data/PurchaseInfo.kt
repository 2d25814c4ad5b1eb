/*
 * Carries a purchase option's texts, amounts and status as a Serializable value; the trial fields
 * are var, so they can change after construction.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseInfo(
    val title: String,
    val shortDescription: String,
    val fullDescription: String,
    val byPeriod: String?,
    val duration: String?,
    val status: String?,
    val actionPlaceholder: String?,
    val textAmount: String?,
    val fullAmount: String?,
    val trialAmount: Int?,
    var trialByPeriod: String?,
    var trialTextAmount: String?,
    var trialShortDescription: String?,
    var trialFullDescription: String?
) : Serializable {
    companion object {
        /**
         * Unpassed text fields become empty strings and trialAmount 0; fullAmount and duration
         * default to empty, other parameters to null.
         */
        fun generateFakePurchaseInfo(
            byPeriod: String? = null,
            trialByPeriod: String? = null,
            status: String? = null,
            fullAmount: String? = "",
            duration: String? = ""
        ) = PurchaseInfo(
            "", "", "", byPeriod,
            duration, status, "", "", fullAmount, 0, trialByPeriod, "", "", ""
        )
    }
}
