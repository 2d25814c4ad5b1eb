/*
 * Holds a non-null API key and API url for advertising, and is Java-serializable.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AdvertisingSettings(
    val apiKey: String,
    val apiUrl: String
) : Serializable
