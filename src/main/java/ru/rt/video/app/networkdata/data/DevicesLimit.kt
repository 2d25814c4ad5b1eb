/*
 * The device limit and the count of devices over that limit.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class DevicesLimit(
    val deviceLimit: Int,
    val overLimit: Int
) : Serializable
