package ru.rt.video.app.networkdata.data

/**
 * Device description sent to generate a device uid. The caller passes the android_id both as
 * androidId and as deviceId.
 */
data class ItvDevicesRequest(
    val model: String,
    val platform: String,
    val androidId: String,
    val deviceType: String,
    val brand: String,
    val deviceName: String,
    val deviceId: String
)
