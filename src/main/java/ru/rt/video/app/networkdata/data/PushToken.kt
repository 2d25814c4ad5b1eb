/*
 * Holds one push token string as a plain immutable value.
 */
package ru.rt.video.app.networkdata.data

data class PushToken(
    val token: String
)
