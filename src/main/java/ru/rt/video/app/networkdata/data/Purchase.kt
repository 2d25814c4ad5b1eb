package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * An entry of the purchase history; travels in fragment arguments, so it is Serializable.
 */
data class Purchase(
    val contentId: Int,
    val contentType: ContentType?,
    val description: String,
    val textAmount: String,
    val status: String,
    val timestamp: Date,
    val paymentMethod: PaymentMethod
) : Serializable
