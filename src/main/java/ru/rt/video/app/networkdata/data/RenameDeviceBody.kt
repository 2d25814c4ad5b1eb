/*
 * Request body holding one terminalName string for renaming a device.
 */
package ru.rt.video.app.networkdata.data

data class RenameDeviceBody(
    val terminalName: String
)
