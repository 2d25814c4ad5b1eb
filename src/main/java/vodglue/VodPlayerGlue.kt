package vodglue

import android.content.Context
import android.graphics.Bitmap
import androidx.leanback.widget.Presenter
import analytics.MediaPlayerAnalyticsHelper
import app.functional.AdPlaybackGlue
import app.player.settings.PlayerSpeedSettingAction
import app.util4.ResourceResolver
import app.video.preview.PreviewPresenter
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment
import glue.PlayerGlueCallback
import player.MediaMetaData
import ads.player.AbstractWinkPlayer
import ru.rt.video.player.ui.views.PlayerView
import schedulers.RxSchedulers
import speed.PlaybackSpeed

/**
 * Playback glue of the VOD player screen: the ad-aware VOD glue, plus what the screen asks of it
 * under its own names (positions, stream info for the quality analytics, attaching to the screen's
 * player view, the previous and next episodes with their preview images).
 */
open class VodPlayerGlue(
    context: Context,
    vodFragment: VodPlayerFragment,
    userAgent: String,
    previewPresenter: PreviewPresenter,
    resourceResolver: ResourceResolver,
    rxSchedulers: RxSchedulers
) : AdPlaybackGlue(context, vodFragment, userAgent, previewPresenter, resourceResolver, rxSchedulers) {

    /** Receives the playback position, in milliseconds, while content plays. */
    interface PositionChangedListener : AdPlaybackGlue.PositionListener

    /** Called with the previous episode's id when its button is clicked. */
    var onPrevEpisodeClick: ((Int) -> Unit)? = null

    /** Called with the next episode's id when its button is clicked. */
    var onNextEpisodeClick: ((Int) -> Unit)? = null

    /** Watch analytics of what plays; told when playback stops. */
    var analyticsListener: MediaPlayerAnalyticsHelper? = null

    /** Screenshot of the content, shown behind the controls while nothing plays. */
    var screenshotUrl: String? = null

    /** Opens the content's purchase options; null without them. */
    var onBuyClickListener: (() -> Unit)? = null

    var hasPurchaseOptions: Boolean = false

    init {
        onAudioChanged = { id: Int -> onPrevEpisodeClick?.invoke(id); Unit }
        onSubtitlesChanged = { id: Int -> onNextEpisodeClick?.invoke(id); Unit }
    }

    fun setPositionChangedListener(listener: PositionChangedListener?) {
        positionListener = listener
    }

    /** Redraws what the controls row shows of the metadata (episode buttons and their images). */
    fun notifyMetaDataChanged() {
        refreshArtwork()
    }

    /** Stores the neighbouring episodes' ids (null where there is none) in the metadata. */
    fun setEpisodeIds(prevEpisodeId: Int?, nextEpisodeId: Int?) {
        mediaMetaData?.let {
            it.setPrevEpisodeId(prevEpisodeId)
            it.setNextEpisodeId(nextEpisodeId)
        }
        notifyMetaDataChanged()
    }

    fun setPreviousEpisodeImage(bitmap: Bitmap) {
        mediaMetaData?.setPrevEpisodeDrawable(bitmap)
        notifyMetaDataChanged()
    }

    fun setNextEpisodeImage(bitmap: Bitmap) {
        mediaMetaData?.setNextEpisodeDrawable(bitmap)
        notifyMetaDataChanged()
    }

    fun getPlayer(): AbstractWinkPlayer = getPlayer2()

    /** Position in the content (not in an ad), in milliseconds; 0 without a player. */
    fun getContentPosition(): Int = if (isPlayerInitialized()) getPlayer2().contentPosition.toInt() else 0

    /** Position of what plays now, ad or content, in milliseconds; 0 without a player. */
    fun getCurrentPosition(): Long = if (isPlayerInitialized()) getPlayer2().currentPosition else 0L

    /** The master playlist (manifest) the player loaded. */
    fun getStreamUrl(): String = getPlayerInfo()

    /** The media playlist the player plays from. */
    fun getStreamInfo(): String = getCurrentUriString()

    public override fun isPlaying(): Boolean = super.isPlaying()

    /** True when content was prepared and a player holds it. */
    fun isContentLoaded(): Boolean = mediaMetaData != null && isPlayerInitialized()

    /**
     * Prepares [metaData] at [position] (ms) and plays it; the same content only resumes.
     * [doAfterPrepare] runs once the player is ready.
     */
    fun prepareIfNeededAndPlay(metaData: MediaMetaData?, position: Int, doAfterPrepare: VodPlayerGlue.() -> Unit) {
        prepareAndPlay(metaData, position) { _: AdPlaybackGlue -> doAfterPrepare(this); Unit }
    }

    /** Prepares the current content again from where it stopped, as after a player error. */
    fun restartPlayback() {
        val metaData = mediaMetaData ?: return
        val position = getContentPosition()
        // Forgetting the metadata makes prepareAndPlay treat it as new content and build a new player.
        mediaMetaData = null
        prepareAndPlay(metaData, position) { _: AdPlaybackGlue -> Unit }
    }

    fun pausePlayer() = pause()

    /**
     * Shows the player in [playerView]: the glue listens to the view's player, and hands state
     * changes and errors on to [stateListener] and [errorListener].
     */
    fun attachToPlayerView(
        playerView: PlayerView,
        stateListener: PlayerView.PlayerStateListener,
        errorListener: PlayerView.PlaybackExceptionListener
    ) {
        this.playerView = playerView
        playerStateListener = stateListener
        playerErrorListener = errorListener
        playerView.setPlayerStateChangedListener(this)
        playerView.setPlaybackExceptionListener(this)
        if (isPlayerInitialized()) {
            playerView.setPlayer(getPlayer2())
        }
    }

    /** Brings the media session's state in line with playing or paused. */
    fun onPlayStateChanged(isPlaying: Boolean) {
        updatePlaybackState(if (isPlaying) 3 else 2)
    }

    /** [state] is a PlaybackState constant. */
    fun setMediaSessionState(state: Int) {
        updatePlaybackState(state)
    }

    fun selectSubtitles(languageName: String) = selectSubtitleLanguage(languageName)

    /** Marks [speed] checked in the speed setting and applies it when a player exists. */
    fun selectPlaybackSpeed(speed: PlaybackSpeed) {
        (speedOption.value as PlayerSpeedSettingAction).getValues().forEach {
            it.setChecked(it.getId() == speed.ordinal.toLong())
        }
        if (isPlayerInitialized()) {
            setPlaybackSpeed(speed)
        }
    }

    /** The presenter of the controls row. */
    fun setupControlsRowPresenter(): Presenter = controller

    override fun handleAdEvent(event: AdEvent) {
        super.handleAdEvent(event)
        if (event.type == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            (fragment as? PlayerGlueCallback)?.onAdsDone()
        }
    }
}
