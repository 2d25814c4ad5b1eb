package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A purchase variant of an option with its own payment methods; duration may be missing.
 */
data class Variant(
    val id: Int,
    val price: String,
    val paymentMethods: List<OptionsPaymentMethod>?,
    val tag: String?,
    val duration: String? = null
) : Serializable
