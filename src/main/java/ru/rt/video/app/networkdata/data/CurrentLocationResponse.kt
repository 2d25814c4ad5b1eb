/*
 * The current location's id and name, both non-null.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CurrentLocationResponse(
    val currentLocationId: Int,
    val currentLocationName: String
) : Serializable
