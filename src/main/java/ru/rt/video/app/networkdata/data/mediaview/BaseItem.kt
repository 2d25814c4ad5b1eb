package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.ContentType

/**
 * Base of everything a media view block can show (media items, channels, epgs, services, banners,
 * targets). Adapters tell items apart by id.
 */
abstract class BaseItem {
    abstract val id: Int

    /** The kind of content, for items that are content (media items, channels, epgs, services). */
    open val contentType: ContentType? get() = null
}
