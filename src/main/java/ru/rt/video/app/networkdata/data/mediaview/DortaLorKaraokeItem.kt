package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.KaraokeItem

data class DortaLorKaraokeItem(val karaokeItem: KaraokeItem) : DortaLorBaseItem<KaraokeItem>() {
    override val item: KaraokeItem
        get() = karaokeItem
}
