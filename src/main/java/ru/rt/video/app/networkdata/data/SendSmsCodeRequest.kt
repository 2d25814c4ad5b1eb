/*
 * Asks for an SMS code to be sent to the given phone for one SendSmsAction.
 */
package ru.rt.video.app.networkdata.data

data class SendSmsCodeRequest(
    val phone: String,
    val action: SendSmsAction
)
