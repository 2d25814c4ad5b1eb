package ru.rt.video.app.networkdata.data

/**
 * Payment methods grouped by payment type.
 */
data class ListPaymentMethodsResponse(
    val paymentTypes: List<PaymentMethodsResponse>
)
