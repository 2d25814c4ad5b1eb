/*
 * A registered device: its ids, names, device type with its icon, and whether it can be deleted.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Device(
    val id: Int,
    val uid: String,
    val terminalName: String,
    val title: String,
    val isDeletable: Boolean,
    val deviceType: String,
    val deviceTypeIcon: String
) : Serializable
