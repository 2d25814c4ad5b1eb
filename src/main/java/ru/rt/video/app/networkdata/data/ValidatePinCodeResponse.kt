/*
 * The server's verdict on a PIN: isValid is true or false.
 */
package ru.rt.video.app.networkdata.data

data class ValidatePinCodeResponse(
    val isValid: Boolean
)
