/*
 * An email code to check, tagged with the SendEmailAction it belongs to.
 */
package ru.rt.video.app.networkdata.data

data class ValidateEmailRequest(
    val action: SendEmailAction,
    val code: String,
    val email: String
)
