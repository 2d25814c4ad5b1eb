package com.tordaria.zabava.ui.tvcard.view

import android.view.ViewGroup
import app.error3.RecoverableException
import app.playback.AdAwarePlaybackGlue
import app.player.core.PlaybackState
import app.player.viewstate.PlayerView2
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg

/**
 * The TV channel screen: the player view of TvChannelPresenter plus what the TV player glue and
 * the channel/programme selectors ask of the screen that hosts live and archived playback.
 */
interface TvChannelView : PlayerView2, AdAwarePlaybackGlue.AdEventListener {

    /** The player surface is ready for a stream. */
    fun onPlayerReady()

    /** Called once per playback start, before the stream plays. */
    fun onPlaybackHook()

    /** The view the player renders into. */
    fun getPlayerContainer(): ViewGroup

    fun isPlaying(): Boolean

    /** True while the live edge of the channel is shown rather than an archived programme. */
    fun isLive(): Boolean

    fun setSubtitlesEnabled(subtitlesEnabled: Boolean)

    fun showControls()

    fun hideControls()

    /** Starts the current channel/programme again from its position. */
    fun restartPlayback(withAnimation: Boolean)

    /** Moves to [position] (ms); [timeSync] marks a position taken from the server clock. */
    fun setPositionWithFlag(position: Long, timeSync: Boolean)

    fun seekTo(position: Long, timeSync: Boolean)

    /** The title shown above the channel list, or null. */
    fun getChannelTitle(): String?

    fun showProgramInfo(epg: Epg?)

    /** The programme could not be played; the screen moves on. */
    fun showError()

    /** Opens the channel and programme selector for [channel] and [epg]. */
    fun showChannelInfo(channel: Channel?, epg: Epg?)

    fun setChannel(channel: Channel)

    fun changeFavoriteState(contentId: Int, addToFavorite: Boolean)

    fun onPlaybackState(playbackState: PlaybackState)

    fun onPlayerError(error: RecoverableException)

    /** The ad break ended and content is about to resume. */
    fun onAdsDone()

    /** The ads glue's end of the ad break is this screen's [onAdsDone]. */
    override fun onAdsFinished() = onAdsDone()

    /** Content resumed after ads; [reloadContent] asks for the stream to be reloaded. */
    fun onAdResumed(reloadContent: Boolean)
}
