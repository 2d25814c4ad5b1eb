package ru.rt.video.app.networkdata.data.mediaview

/**
 * Base of everything a media view block can show (media items, channels, epgs, services, banners,
 * targets). Adapters tell items apart by id.
 */
abstract class BaseItem {
    abstract val id: Int
}
