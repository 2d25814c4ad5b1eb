/*
 * Result of checking a login: the login mode to continue with.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.auth.LoginMode
import java.io.Serializable

data class CheckLoginResponse(
    val loginMode: LoginMode
) : Serializable
