package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.MediaItem

data class DortaLorMediaItem(val mediaItem: MediaItem) : DortaLorBaseItem<MediaItem>() {
    override val item: MediaItem
        get() = mediaItem
}
