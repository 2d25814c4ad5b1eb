/*
 * Serializable result pairing a san string with a success flag.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class RegisterAccountResponse(
    val san: String,
    val success: Boolean
) : Serializable
