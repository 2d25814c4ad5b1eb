package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class DiscoverServicesResponse(
    val apiServerUrl: String,
    val spyServerUrl: String,
    val imgServerUrl: String
) : Serializable
