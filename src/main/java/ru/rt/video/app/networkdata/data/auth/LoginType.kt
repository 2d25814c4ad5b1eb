/*
 * Kinds of login string; UserSessionRequest sends one along with the credentials.
 */
package ru.rt.video.app.networkdata.data.auth

enum class LoginType {
    EMAIL,
    PHONE,
    ACTIVATION_NUMBER,
    INVALID
}
