/*
 * Wraps an Epg as a block item; item returns that epg.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Epg

data class MediaBlockEpgItem(val epg: Epg) : MediaBlockBaseItem<Epg>() {
    override val item: Epg
        get() = epg
}
