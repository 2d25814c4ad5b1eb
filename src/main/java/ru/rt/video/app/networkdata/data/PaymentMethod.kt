package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Travels in fragment arguments, so it is Serializable.
 */
data class PaymentMethod(
    val id: Int,
    val name: PaymentName?,
    val description: String,
    val priority: Int,
    val paymentUrls: PaymentUrls?,
    /** Linked bank card only: its masked number, bank and card-system icon. */
    val cardNumber: String? = null,
    val bankName: String? = null,
    val icon: String? = null
) : Serializable
