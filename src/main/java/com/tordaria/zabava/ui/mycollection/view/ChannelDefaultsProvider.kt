package com.tordaria.zabava.ui.mycollection.view

import ru.rt.video.app.networkdata.data.Channel
import utils.Extras

/**
 * Every channel gets the same extras with highlighting off.
 */
object ChannelDefaultsProvider : (Channel) -> Extras {
    override fun invoke(channel: Channel): Extras = Extras(isHighlighted = false)
}
