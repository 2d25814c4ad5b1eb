package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * One payment type (its name, e.g. "purchase" or "account_refill") with its methods; travels in
 * fragment arguments, so it is Serializable.
 */
data class PaymentMethodsResponse(
    val name: String,
    val items: ArrayList<PaymentMethod>,
    val currentPaymentMethodId: Int,
    val isDefaultSelected: Boolean,
    val isAccountRefillAvailable: Boolean,
    val isCardLinkAvailable: Boolean,
    val refillAmountMin: Int,
    val refillAmountMax: Int
) : Serializable
