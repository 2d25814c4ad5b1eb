/*
 * Hosts a video player for one media item and keeps its playback state across pause and
 * recreation. On resume it connects to the video service, keeps the returned player, and
 * startPlayback prepares the player with the item's stream and start position, attaches it to the
 * container and registers listeners. onPause records whether playback was running so the next
 * resume can restart it. onSaveInstanceState stores that flag, the retry flag, the last position,
 * the screen mode and the buffering tracker, and onCreate restores them. Playback start, buffering
 * end and end events send HLS analytics built from the player's url and manifest url.
 */
package app.mediaitemdetails

import content.AdsListener
import app.analytic.data.PositionProvider
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import components.ComponentOwner
import tv.ConfigProvider
import app.ui.click.show
import app.analytics.hls.HlsAnalyticsReporter
import app.image2.loadImage
import app.lifecycle.ComponentCleanupHolder
import logging.Logger2
import player.MediaMetaData
import app.mediadetails.MediaItemComponent
import app.mediaitem.ui.PlayerScreenType
import app.mediaitem.di.MediaItemDetailsComponent
import app.mediaitem.di.MediaItemDetailsInjector
import app.mediaitem.di.MediaItemDetailsModule
import app.player.core.PlaybackState
import app.player.core.PlayerApi
import app.player.core.PlayerErrorListener
import app.player.core.PlayerStateListener
import app.error3.CauseError
import app.error3.RecoverableException
import player.state.PlaybackBufferingTracker
import player.state.PlaybackListener
import player.state.VideoViewType
import app.playerview.PlayerDelegateHost
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw.tv_media_item.databinding.MediaItemPlayerLayoutBinding
import ui.card2.FocusListenerRegistry
import ui.card2.KeyEventListener
import ru.rt.video.player.service.AttachParams
import ru.rt.video.player.service.PlayerHolder
import ru.rt.video.player.service.PlayerUiMode
import ru.rt.video.player.service.PrepareParams
import ru.rt.video.player.service.VideoPlayer
import ru.rt.video.player.service.VideoServiceConnector
import player.controls.ViewRunnable
import app.ui.support.UiState
import app.ui.utils.getMusicVolume
import java.io.Serializable
import javax.inject.Inject

class PlayerFragment :
  Fragment(R.layout.media_item_player_layout),
  PositionProvider,
  ComponentOwner<Any>,
  PlaybackListener,
  PlayerHolder,
  KeyEventListener {
  val viewBinding by viewBinding(MediaItemPlayerLayoutBinding::bind)

  @Inject
  lateinit var configProvider: ConfigProvider
  /**
   * Must be set before onResume, which returns early while it is null and so starts nothing. Its
   * artPath is also used for the preview after a CauseError.
   */
  var metadata: MediaMetaData? = null
  /**
   * Reset to false before each fresh prepare, set to true by a non-CauseError error, and kept
   * across recreation through the saved bundle.
   */
  @JvmField var retryAfterError: Boolean = false

  @Inject
  lateinit var SQMPlayerAnalyticHelper: HlsAnalyticsReporter
  /**
   * Passed to prepare as atOnce. onPause overwrites it with the player's playing state, except in
   * multi-window mode, where it keeps its value.
   */
  @JvmField var needToStartPlayingAfterResume = true
  /**
   * Id -1 with position 0 gives null for every item, so metadata.positionMills is used until a
   * real position is saved.
   */
  var lastPosition: LastPosition = LastPosition(0, -1)
  var playerMode = PlayerScreenType.COMPACT_PLAYER
  /**
   * This is a var so onCreate can replace it with the restored instance. Its buffering count and
   * duration feed the HLS reports.
   */
  private var sqmPlayerAnalyticTracker = PlaybackBufferingTracker()

  /**
   * Lazy, so each startPlayback call registers the same listener instance rather than a new one.
   */
  private val playerEventsListener by lazy { PlayerStateSaver(this) }

  private val playerTrackingListener by lazy { PlayerReplayListener(this) }

  private val playerStateListener by lazy { PurchaseButtonVisibilityListener(this) }

  /**
   * Only ENDED with playWhenReady notifies the parent, passing the current playerMode. The safe
   * cast means nothing happens when the parent does not implement PlayerParentCallback.
   */
  @JvmField val playbackStateListener = PlayerStateListener { playbackState ->
    when (playbackState.state) {
      PlaybackState.PlayerState.ENDED -> {
        if (playbackState.playWhenReady) {
          (parentFragment as? PlayerParentCallback)?.onPlayerModeChanged(playerMode)
        }
      }
      else -> Unit
    }
  }

  @Inject
  internal lateinit var configHelper: UiState

  @JvmField val playerExceptionListener: PlayerErrorListener =
    PlayerErrorListener { exception ->
      handlePlaybackException(exception)
    }

  /**
   * Called by the error listener and by startPlayback when prepare throws. A CauseError
   * disconnects the service, rebinds the container and shows the item's preview art. Any other
   * error sets the retry flag and pauses the player.
   */
  fun handlePlaybackException(
    exception: RecoverableException,
  ) {
    Logger2.e(exception, "parsedPlaybackException = $exception")
    when {
      exception is CauseError -> {
        VideoServiceConnector.disconnect(requireContext())
        videoPlayer?.setContainer(viewBinding.playerContainer)
        loadPreview(metadata?.artPath)
      }
      else -> {
        retryAfterError = true
        executeWhenReady(PausePlayerAction())
      }
    }
  }

  @JvmField var videoPlayer: VideoPlayer? = null

  /**
   * Requests the image at the placeholder's current size, which is 0 by 0 if the view is not yet
   * laid out.
   */
  fun loadPreview(artPath: String?) {
    with(viewBinding.playerPlaceholder) {
      loadImage(artPath, width, height)
      show()
    }
  }

  fun startPlayback(metadata: MediaMetaData, atOnce: Boolean) {
    // Compared with the current player's listener through !=. When they are equal, prepare is
    // skipped and only a reattach happens.
    val adsListener =
      AdsListener(
        metadata.asset.streamUrl,
        "media_item",
        metadata.id,
        metadata.asset.id,
        isCrypted = metadata.asset.isCrypted
      )
    // With no connected player, the whole method does nothing.
    videoPlayer?.let { player ->
      if (player.player?.adsListener != adsListener) {
        retryAfterError = false
        player.setUrl(configProvider.userAgent)
        try {
          player.prepare(
            adsListener,
            PrepareParams(
              atOnce,
              lastPosition.getPositionForItem(metadata.id) ?: metadata.positionMills, null, false, 4
            ),
          )
        } catch (ex: RecoverableException) {
          // Returns before attach, so a failed prepare leaves the player unattached.
          handlePlaybackException(ex)
          return
        }
      }
      val playerProxy =
        player.attach(
          AttachParams(
            viewBinding.playerContainer,
            if (playerMode == PlayerScreenType.FULLSCREEN_PLAYER) PlayerUiMode.VOD_TRAILER_ON_TV else PlayerUiMode.NONE,
            null, null, null, VideoViewType.TEXTURE_VIEW, 4
          ),
        )
      executeWhenReady(PlayerAttachAction(this, playerProxy))
      playerProxy.withPlayerViewDelegate(ResetPlayerViewParamsAction())
      if (playerMode == PlayerScreenType.FULLSCREEN_PLAYER) {
        playerProxy.withPlayerControlViewDelegate(SetTrailerControlParamsAction())
      }
      // These are added on every startPlayback call, and each resume calls it again.
      playerProxy.listeners.getPlayerControlViewVisibility().add(playerStateListener)
      playerProxy.listeners.getPlayPauseClick().add(playerEventsListener)
      playerProxy.listeners.getAdditionalControls().add(playerTrackingListener)

      // The compact mode only runs ReleasePlayerAction. The fullscreen mode also adjusts the music
      // volume and posts work to the play/pause button.
      if (playerMode == PlayerScreenType.COMPACT_PLAYER) {
        executeWhenReady(ReleasePlayerAction())
      } else {
        // Read before StopPlaybackAction and written back afterwards. Example: if volumeBefore is
        // 5 and the current volume reads 0, the value written is 1. If the current volume is 3,
        // the value written is 5.
        val volumeBefore = requireActivity().getMusicVolume()
        executeWhenReady(StopPlaybackAction())
        context?.let { ctx ->
          // При выключенном звуке выставляется минимальная громкость
          var valueToSave = volumeBefore
          if (ctx.getMusicVolume() == 0) {
            valueToSave = 1
          }

          try {
            (ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
              .setStreamVolume(AudioManager.STREAM_MUSIC, valueToSave, 0)
          } catch (e: SecurityException) {
            // The volume stays unchanged when the system refuses the change.
            Logger2.e(e, "Notification policy access is not granted.")
          }
        }

        // requireView throws if the view is already gone. post runs the ViewRunnable after the
        // messages already queued on the button.
        val playPauseButton = requireView().findViewById<View>(R.id.exo_play_pause)
        playPauseButton.post(ViewRunnable(playPauseButton, 2))
      }
    }
  }

  /**
   * Выполняет [doIfReady] над плеером, если он готов.
   */
  fun executeWhenReady(doIfReady: PlayerApi.() -> Unit) {
    runIfReady(doIfReady, {})
  }

  override fun onBufferingEnded() {
    // Empty strings are sent when the player or its urls are null.
    SQMPlayerAnalyticHelper.sendHlsStatus(
      sqmPlayerAnalyticTracker.bufferingCount,
      sqmPlayerAnalyticTracker.consumeBufferingDuration(),
      videoPlayer?.player?.url ?: "",
      videoPlayer?.player?.manifestUrl ?: "",
    )
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Always returns false, so the key event is never consumed here.
    return false
  }

  override fun getVideoPlayer(): VideoPlayer? {
    return videoPlayer
  }

  override fun onPlaybackStarted() {
    SQMPlayerAnalyticHelper.sendHlsStart(
      videoPlayer?.player?.url ?: "",
      videoPlayer?.player?.manifestUrl ?: "",
    )
  }

  /**
   * Returns 0 when the player is not ready.
   */
  override fun getPosition(): Long = runIfReady(
    actionIfReady = { this.getPosition() },
    actionIfReadyBefore = { 0L },
  )

  override fun onPlaybackEnded() {
    SQMPlayerAnalyticHelper.sendHlsStop(
      sqmPlayerAnalyticTracker.bufferingCount,
      videoPlayer?.player?.url ?: "",
      videoPlayer?.player?.manifestUrl ?: "",
    )
  }

  override fun getComponentKey(): String {
    // The key is the class name, so every instance of this fragment returns the same key.
    return this.javaClass.toString()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    (ComponentCleanupHolder.instance.getComponent(this) as MediaItemDetailsInjector).injectDependencies(this)
    // Injection runs before super.onCreate. Missing booleans read as false, and missing
    // serializables keep the field defaults.
    super.onCreate(savedInstanceState)
    savedInstanceState?.let {
      needToStartPlayingAfterResume = it.getBoolean("KEY_NEED_TO_START_PLAYING_AFTER_RESUME")
      retryAfterError = it.getBoolean("KEY_RETRY_AFTER_ERROR")
      lastPosition = it.getSerializable("KEY_LAST_POSITION") as LastPosition? ?: lastPosition
      playerMode = it.getSerializable("KEY_PLAYER_MODE") as PlayerScreenType? ?: playerMode
      sqmPlayerAnalyticTracker =
        it.getSerializable("KEY_SQM_PLAYER_ANALYTIC_TRACKER") as PlaybackBufferingTracker?
          ?: sqmPlayerAnalyticTracker
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the listeners after super.onDestroy. This needs a ready player, otherwise they stay
    // registered.
    executeWhenReady {
      events.errorListeners.remove(playerExceptionListener)
      events.stateListeners.remove(playbackStateListener)
    }
  }

  override fun onDestroyView() {
    // A configuration change such as rotation sends no HLS stop, so one session spans recreation.
    if (!requireActivity().isChangingConfigurations) {
      onPlaybackEnded()
    }
    // Detaches the player from this view's container before the view is destroyed.
    videoPlayer?.setContainer(null)
    super.onDestroyView()
  }

  override fun onPause() {
    (activity as FocusListenerRegistry).removeListener(this)
    // In multi-window mode playback keeps running while paused.
    if (!requireActivity().isInMultiWindowMode) {
      needToStartPlayingAfterResume = runIfReady({
        val oldPlayWhenReady = isPlaying
        pause()
        oldPlayWhenReady
      }, { false })
    }

    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    (activity as FocusListenerRegistry).addListener(this)
    val metadata = this.metadata ?: return
    // Each resume reconnects, replaces videoPlayer and starts playback again.
    VideoServiceConnector.connect(requireActivity()) {
      videoPlayer = it
      startPlayback(metadata, needToStartPlayingAfterResume)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    metadata?.id?.let {
      // The position is read from the live player before the state is written. If the player is
      // not ready it is stored as 0, which getPositionForItem ignores.
      lastPosition = LastPosition(getPosition(), it)
    }

    super.onSaveInstanceState(outState)
    outState.putBoolean("KEY_NEED_TO_START_PLAYING_AFTER_RESUME", needToStartPlayingAfterResume)
    outState.putBoolean("KEY_RETRY_AFTER_ERROR", retryAfterError)
    outState.putSerializable("KEY_LAST_POSITION", lastPosition)
    outState.putSerializable("KEY_PLAYER_MODE", playerMode)
    outState.putSerializable("KEY_SQM_PLAYER_ANALYTIC_TRACKER", sqmPlayerAnalyticTracker)
  }

  override fun createComponent(): Any {
    val mediaItemComponent = ComponentCleanupHolder.instance.findComponent(PlayerComponentFilter())
      as MediaItemComponent
    val componentFactory = MediaItemDetailsModule()
    return MediaItemDetailsComponent.builder()
        .mediaItemDetailsModule(componentFactory)
        .mediaItemComponent(mediaItemComponent)
        .build()
  }


  /**
   * Обрабатывает нажатия клавиш на пульте в плеере.
   */
  override fun onKeyUp(keyCode: Int, event: android.view.KeyEvent?): Boolean {
    // Forwards every key release to PlayerViewMediatorAction and still returns false.
    runIfStateReady(PlayerViewMediatorAction())
    return false
  }

  /**
   * Implemented by the parent fragment. This class only calls onPlayerModeChanged itself.
   */
  interface PlayerParentCallback {
    fun onPlayerModeChanged(mode: PlayerScreenType)

    fun onPlayerCreated(
      player: PlayerApi,
      playerDelegateHost: PlayerDelegateHost?,
    )
  }

  /**
   * Позволяет сохранить текущую позицию плеера и продолжить воспроизведение с неё.
   */
  data class LastPosition(
    private val position: Long = 0,
    private val mediaItemId: Int = -1,
  ) : Serializable {
    fun getPositionForItem(id: Int): Long? {
      // Only a positive position saved for the same id counts. Example: LastPosition(0, 7) gives
      // null for item 7.
      return if (position > 0 && id == mediaItemId) position else null
    }
  }
}
