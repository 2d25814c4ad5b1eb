/*
 * Response giving a device's uid.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class DeviceResponse(
    val uid: String
) : Serializable
