package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The editable part of a profile; the edit screen changes the fields in place before sending it.
 */
data class ProfilePatch(
    var name: String?,
    var isEroticAllowed: Boolean,
    var defaultAgeLimitId: Int,
    var maxAgeLimitId: Int
) : Serializable
