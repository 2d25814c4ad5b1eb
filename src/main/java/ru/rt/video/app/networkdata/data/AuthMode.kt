/*
 * The ways an account can be signed in, read as AccountSettings.authMode.
 */
package ru.rt.video.app.networkdata.data

enum class AuthMode {
    ANONYMOUS,
    PASSWORD,
    SMS,
    ACTIVATION_CODE
}
