package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Epg

data class DortaLorEpgItem(val epg: Epg) : DortaLorBaseItem<Epg>() {
    override val item: Epg
        get() = epg
}
