/*
 * A server error body: a numeric code, optional texts and an optional list of details.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ErrorResponse(
    val errorCode: Int,
    val description: String?,
    val message: String?,
    val details: List<Detail>?
) : Serializable
