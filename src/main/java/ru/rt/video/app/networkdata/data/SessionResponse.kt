/*
 * Holds the session id and, when present, a SessionState for that session.
 */
package ru.rt.video.app.networkdata.data

data class SessionResponse(
    val sessionId: String,
    val correctSessionState: SessionState?
)
