/*
 * Lists the profiles and names the current one by its Profile id.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ProfileListResponse(
    val items: List<Profile>,
    val currentProfileId: Int
) : Serializable
