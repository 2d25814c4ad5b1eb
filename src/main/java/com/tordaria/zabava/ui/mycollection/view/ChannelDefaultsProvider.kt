/*
 * Maps any channel to an EpgItem with the favorite marker turned off.
 */
package com.tordaria.zabava.ui.mycollection.view

import ru.rt.video.app.networkdata.data.Channel
import tv.EpgItem

object ChannelDefaultsProvider : (Channel) -> EpgItem {
    override fun invoke(channel: Channel): EpgItem = EpgItem(showFavorite = false)
}
