/*
 * A request body carrying a single promo code string.
 */
package ru.rt.video.app.networkdata.data

data class PromoCodeRequest(
    val code: String
)
