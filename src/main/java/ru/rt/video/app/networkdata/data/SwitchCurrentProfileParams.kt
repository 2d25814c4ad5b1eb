/*
 * The id of the profile to switch to, with an optional PIN that may be null.
 */
package ru.rt.video.app.networkdata.data

data class SwitchCurrentProfileParams(
    val profileId: Int,
    val pin: String?
)
