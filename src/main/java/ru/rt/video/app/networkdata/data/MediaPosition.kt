package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable

/**
 * A watch-history entry: id is the content id and type its content type. It holds the watched
 * content in one of mediaItem, epg or channel.
 */
data class MediaPosition(
    val id: Int,
    val type: ContentType,
    val name: String,
    val image: String?,
    val data: MediaPositionData,
    val mediaItem: MediaItem?,
    val epg: Epg?,
    val channel: Channel?
) : Serializable {

    /**
     * The watched content, whichever of mediaItem, epg or channel is set; null when none is.
     */
    val item: BaseItem?
        get() = mediaItem ?: epg ?: channel
}
