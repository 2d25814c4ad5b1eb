/*
 * A new email for a customer id, sent together with a password.
 */
package ru.rt.video.app.networkdata.data

data class UpdateEmailRequest(
    val customerId: String,
    val email: String,
    val password: String
)
