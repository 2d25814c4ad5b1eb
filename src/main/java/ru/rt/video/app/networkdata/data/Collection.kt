/*
 * A collection's id and name, with an optional description and logo.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Collection(
    val id: Int,
    val name: String,
    val description: String?,
    val logo: String?
) : Serializable
