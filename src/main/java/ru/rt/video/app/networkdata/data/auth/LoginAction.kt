/*
 * Login flow actions: authorize; add a login, email or phone; or change the email or phone.
 */
package ru.rt.video.app.networkdata.data.auth

enum class LoginAction {
    AUTH,
    ADD_LOGIN,
    ADD_EMAIL,
    ADD_PHONE,
    CHANGE_EMAIL,
    CHANGE_PHONE
}
