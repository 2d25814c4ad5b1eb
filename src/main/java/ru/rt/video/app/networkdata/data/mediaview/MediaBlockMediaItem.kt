/*
 * Wraps a MediaItem as a block item; item returns the mediaItem it was built with.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.MediaItem

data class MediaBlockMediaItem(val mediaItem: MediaItem) : MediaBlockBaseItem<MediaItem>() {
    override val item: MediaItem
        get() = mediaItem
}
