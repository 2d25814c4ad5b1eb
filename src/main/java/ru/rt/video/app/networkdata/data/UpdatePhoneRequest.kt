/*
 * A new phone number for a customer id, sent together with a password.
 */
package ru.rt.video.app.networkdata.data

data class UpdatePhoneRequest(
    val customerId: String,
    val password: String,
    val phone: String
)
