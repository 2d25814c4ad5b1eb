package ru.rt.video.app.networkdata.data

/**
 * uid is the device uid returned by generateUidDevice.
 */
data class ItvSessionRequest(
    val uid: String
)
