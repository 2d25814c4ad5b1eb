/*
 * Device id, model, OS version and platform, each sent as a plain string.
 */
package ru.rt.video.app.networkdata.data

data class StartupRequest(
    val deviceId: String,
    val model: String,
    val osVersion: String,
    val platform: String
)
