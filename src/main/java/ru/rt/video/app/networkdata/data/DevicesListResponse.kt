/*
 * A list of devices together with their DevicesLimit.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class DevicesListResponse(
    val items: List<Device>,
    val limits: DevicesLimit
) : Serializable
