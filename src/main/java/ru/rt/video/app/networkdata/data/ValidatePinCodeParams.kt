/*
 * A request body carrying a PIN as a string, so any leading zeros are kept.
 */
package ru.rt.video.app.networkdata.data

data class ValidatePinCodeParams(
    val pin: String
)
