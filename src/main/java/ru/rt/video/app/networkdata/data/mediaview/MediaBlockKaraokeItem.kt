/*
 * Wraps a KaraokeItem as a block item; item returns the karaokeItem it was built with.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.KaraokeItem

data class MediaBlockKaraokeItem(val karaokeItem: KaraokeItem) : MediaBlockBaseItem<KaraokeItem>() {
    override val item: KaraokeItem
        get() = karaokeItem
}
