package com.tordaria.zabava.ui.mycollection.view

import ru.rt.video.app.networkdata.data.MediaItem
import utils.Extras

/**
 * Every media item gets the same extras with highlighting off.
 */
object MediaItemDefaultsProvider : (MediaItem) -> Extras {
    override fun invoke(mediaItem: MediaItem): Extras = Extras(isHighlighted = false)
}
