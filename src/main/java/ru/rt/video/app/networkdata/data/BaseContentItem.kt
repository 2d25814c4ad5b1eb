package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * One content item of a search, reminder or service list: exactly one of the typed fields is set,
 * and item gives that one.
 */
data class BaseContentItem(
    val type: ContentType?,
    val mediaItem: MediaItem? = null,
    val channel: Channel? = null,
    val epg: Epg? = null,
    val service: Service? = null,
    val karaokeItem: KaraokeItem? = null
) : Serializable {

    val item: Any?
        get() = when (type) {
            ContentType.MEDIA_ITEM -> mediaItem
            ContentType.CHANNEL -> channel
            ContentType.EPG -> epg
            ContentType.SERVICE -> service
            ContentType.KARAOKE_ITEM -> karaokeItem
            else -> mediaItem ?: channel ?: epg ?: service ?: karaokeItem
        }
}
