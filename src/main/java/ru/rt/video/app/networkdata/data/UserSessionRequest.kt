/*
 * A login and password, with the LoginType that tells how the login is read.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.auth.LoginType

data class UserSessionRequest(
    val login: String,
    val password: String,
    val loginType: LoginType
)
