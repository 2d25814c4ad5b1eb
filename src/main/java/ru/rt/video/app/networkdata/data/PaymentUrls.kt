package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Either URL may be missing; callers then fall back to the default bank API.
 */
data class PaymentUrls(
    val cardBinding: String?,
    val cardPayment: String?
) : Serializable
