/*
 * Body to delete a credential: a password and an optional code.
 */
package ru.rt.video.app.networkdata.data

data class DeleteCredentialRequest(
    val password: String,
    val code: String? = null
)
