/*
 * Body of a PIN change: the current PIN and the new one.
 */
package ru.rt.video.app.networkdata.data

data class ChangePinCodeParams(
    val pin: String,
    val newPin: String
)
