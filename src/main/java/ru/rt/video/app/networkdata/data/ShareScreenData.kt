/*
 * Models shareable content as a closed set of serializable cases, each fixing its own content
 * type.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

sealed class ShareScreenData(
    open val contentId: Int,
    val contentType: ContentType
) : Serializable {
    /**
     * Only the EPG case also carries a channel id.
     */
    data class Epg(
        override val contentId: Int,
        val channelId: Int,
    ) : ShareScreenData(contentId, ContentType.EPG)

    data class Channel(
        override val contentId: Int,
    ) : ShareScreenData(contentId, ContentType.CHANNEL)

    data class MediaItem(
        override val contentId: Int,
    ) : ShareScreenData(contentId, ContentType.MEDIA_ITEM)
}
