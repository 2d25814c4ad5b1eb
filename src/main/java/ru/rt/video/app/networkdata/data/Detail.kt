/*
 * A string key with an optional string value.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Detail(
    val key: String,
    val value: String?
) : Serializable
