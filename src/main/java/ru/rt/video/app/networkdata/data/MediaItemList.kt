package ru.rt.video.app.networkdata.data

/**
 * One page of media items; totalItems counts all items, not just this page.
 */
data class MediaItemList(
    val totalItems: Int,
    val items: List<MediaItem>
)
