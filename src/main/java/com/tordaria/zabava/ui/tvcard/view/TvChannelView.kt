package com.tordaria.zabava.ui.tvcard.view

import app.error3.RecoverableException
import app.playback.AdAwarePlaybackGlue
import app.player.viewstate.PlayerView

/**
 * The TV channel screen: the player view of TvChannelPresenter, the host the channel playback
 * glue drives (app.playback.ChannelPlayerHost) and the ads listener, plus the callbacks the screen adds.
 */
interface TvChannelView : PlayerView, app.playback.ChannelPlayerHost, AdAwarePlaybackGlue.AdEventListener {

    /** The stream was paused from the controls. */
    fun onPlaybackHook()

    /** Starts the current channel/programme again from its position. */
    fun restartPlayback(withAnimation: Boolean)

    /** Adds the channel [contentId] to the favorites, or removes it when [addToFavorite] is false. */
    fun changeFavoriteState(contentId: Int, addToFavorite: Boolean)

    /** The player failed; the screen reloads the channels and shows the error. */
    override fun onPlayerError(error: RecoverableException)

    /** The ad break ended and content is about to resume. */
    fun onAdsDone()

    /** Content resumed after ads; [reloadContent] asks for the stream to be reloaded. */
    fun onAdResumed(reloadContent: Boolean)

    /** The glue's favorite action passes the channel id and the toggled favorite flag here. */
    override fun setBitrate(bitrate: Int, z: Boolean) = changeFavoriteState(bitrate, z)

    /** The player host's error callback is this screen's [onPlayerError]. */
    override fun onAspectRatioChanged(exception: RecoverableException) = onPlayerError(exception)

    /** Nothing in the glue calls it; back presses are handled by the hosting activity. */
    override fun onBackPressed2() {}

    /** The ads glue's end of the ad break is this screen's [onAdsDone]. */
    override fun onAdsFinished() = onAdsDone()
}
