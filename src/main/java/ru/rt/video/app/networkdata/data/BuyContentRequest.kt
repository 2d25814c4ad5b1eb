/*
 * Body of a purchase request. Every field is nullable, so a caller fills only those that apply to
 * the chosen content and payment.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class BuyContentRequest(
    val bankCardId: Int?,
    val bonusPriceId: Int?,
    val contentId: Int?,
    val isConfirmed: Boolean?,
    val isRecurrent: Boolean?,
    val paymentMethodId: Int?,
    val optionId: Int?,
    val serviceId: Int?,
    val variantId: Int?,
    val components: List<Any?>?,
    val priceId: Int?
) : Serializable
