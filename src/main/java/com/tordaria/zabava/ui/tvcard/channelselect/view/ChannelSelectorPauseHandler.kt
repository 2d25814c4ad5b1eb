package com.tordaria.zabava.ui.tvcard.channelselect.view

import android.view.View
import ru.rt.video.app.tw.R

/**
 * What the channel selector does when it is paused: its background fade stops where it is, so
 * it does not run on while the screen is not in front.
 */
class ChannelSelectorPauseHandler(private val fragment: ChannelSelectorFragment) {

    fun onPause() {
        fragment.view?.findViewById<View>(R.id.guidedstep_background)?.animate()?.cancel()
    }
}

/** The selector's pause handling; see [ChannelSelectorPauseHandler]. */
val ChannelSelectorFragment.pauseHandler: ChannelSelectorPauseHandler
    get() = ChannelSelectorPauseHandler(this)
