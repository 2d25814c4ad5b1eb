/*
 * Body of a password change: the current password and the new one.
 */
package ru.rt.video.app.networkdata.data

data class ChangePasswordRequest(
    val password: String,
    val newPassword: String
)
