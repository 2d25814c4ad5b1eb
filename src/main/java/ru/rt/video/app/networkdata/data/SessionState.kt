/*
 * The states a session can be in; SessionResponse carries one of them or null.
 */
package ru.rt.video.app.networkdata.data

enum class SessionState {
    UNAUTHORIZED,
    DEMO,
    NORMAL,
    RESTRICTED
}
