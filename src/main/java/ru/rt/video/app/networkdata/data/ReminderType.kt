/*
 * Serializable reminder category with a name, nullable content type and total count.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ReminderType(
    val name: String,
    val type: ContentType?,
    val totalCount: Int,
) : Serializable
