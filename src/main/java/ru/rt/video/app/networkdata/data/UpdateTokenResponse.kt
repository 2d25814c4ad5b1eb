/*
 * The session id returned for an UpdateTokenRequest; it has the same shape as the request.
 */
package ru.rt.video.app.networkdata.data

data class UpdateTokenResponse(
    val sessionId: String
)
