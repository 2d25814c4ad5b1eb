package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A payment method offered for one purchase variant.
 */
data class OptionsPaymentMethod(
    val id: Int,
    val cardErid: String?,
    val isCardLinked: Boolean,
    val currency: String,
    val balance: Double?,
    val type: String,
    val deleteAction: String?,
    val androidId: String? = null,
    val amount: Double = 0.0,
    val textAmount: String? = null,
    val monthly: String? = null,
    val pay: String? = null
) : Serializable
