/*
 * Password reset payload with a confirmation code, optional email and new password.
 */
package ru.rt.video.app.networkdata.data

data class ResetPasswordRequest(
    val confirmationCode: String,
    val email: String?,
    val newPassword: String
)
