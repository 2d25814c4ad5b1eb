/*
 * Serializable snapshot of a spending cap, the amount spent this period and a PIN flag.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseLimits(
    val maxAmountToSpend: Int,
    val curSpentInPeriod: Int,
    val isPinRequired: Boolean
) : Serializable
