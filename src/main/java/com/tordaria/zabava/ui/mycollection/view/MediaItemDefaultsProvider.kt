/*
 * Maps any media item to an EpgItem with the favorite marker turned off.
 */
package com.tordaria.zabava.ui.mycollection.view

import ru.rt.video.app.networkdata.data.MediaItem
import tv.EpgItem

object MediaItemDefaultsProvider : (MediaItem) -> EpgItem {
    override fun invoke(mediaItem: MediaItem): EpgItem = EpgItem(showFavorite = false)
}
