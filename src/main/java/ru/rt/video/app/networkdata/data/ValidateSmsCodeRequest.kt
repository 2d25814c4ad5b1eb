/*
 * An SMS code and phone to check, with the SendSmsAction the code was sent for.
 */
package ru.rt.video.app.networkdata.data

data class ValidateSmsCodeRequest(
    val action: SendSmsAction,
    val code: String,
    val phone: String
)
