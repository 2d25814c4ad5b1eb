/*
 * Server urls for the API, spy and image servers. SerializedName maps each field to its snake_case
 * JSON key, such as img_server_url. GlideInitializer loads images from imgServerUrl.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscoverServicesResponse(
    @SerializedName("api_server_url") val apiServerUrl: String,
    @SerializedName("spy_server_url") val spyServerUrl: String,
    @SerializedName("img_server_url") val imgServerUrl: String
) : Serializable
