/*
 * A request body carrying a session id; UpdateTokenResponse returns a session id in turn.
 */
package ru.rt.video.app.networkdata.data

data class UpdateTokenRequest(
    val sessionId: String
)
