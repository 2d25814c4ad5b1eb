/*
 * Response to profile creation, holding the new profile's id.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CreateProfileResponse(
    val id: Int
) : Serializable
