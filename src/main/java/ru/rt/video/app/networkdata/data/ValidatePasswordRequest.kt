/*
 * A request body carrying a single password to check.
 */
package ru.rt.video.app.networkdata.data

data class ValidatePasswordRequest(
    val password: String
)
