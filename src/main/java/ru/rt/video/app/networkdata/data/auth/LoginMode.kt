/*
 * Login modes: authorize, register, add or change, plus DENIED.
 */
package ru.rt.video.app.networkdata.data.auth

enum class LoginMode {
    AUTHORIZE,
    REGISTER,
    ADD,
    CHANGE,
    DENIED
}
