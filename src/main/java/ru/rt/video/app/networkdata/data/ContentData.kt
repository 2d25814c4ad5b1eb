/*
 * A reference to content: its type and id together.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ContentData(
    val contentType: ContentType,
    val contentId: Int
) : Serializable
