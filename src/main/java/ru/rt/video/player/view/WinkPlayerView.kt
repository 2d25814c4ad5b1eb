/*
 * Hosts a player's video output and an on-screen control overlay inside a FrameLayout. It inflates
 * a layout chosen by XML attributes and puts a SurfaceView or TextureView at the back of the
 * aspect-ratio content frame. That surface goes to whichever AbstractWinkPlayer is assigned to
 * `player`, and is taken back from the previous player first. Button clicks go to playerController
 * or to the skip listeners, and button visibility is recomputed each time the observable
 * playerControlsIsVisible is assigned. Scrub callbacks place a preview thumbnail, a
 * ComponentListener reacts to track, size and cue changes, and a weakly referenced Handler fades
 * the volume/brightness indicator after a timeout.
 */
package ru.rt.video.player.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import app.error3.AspectRatio
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import app.player.core.PlaybackState
import app.player.core.PlayerImpl
import app.player.core.PlayerStateListener
import controls.NotSupportedException
import app.player.mode.PlayerControlsMode
import app.ui.click.setGone
import viewext.setThrottledClickListener
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import app.ui.click.setMargins
import player.controls.PlayerControlListeners
import player.controls.ProgressHolder
import playerview.PlayerControlsListener
import player.controls.PlayerViewControl
import player.controls.SecondaryListeners
import player.controls.SeekListener
import app.video.preview.PreviewCallback
import app.video.preview.PreviewPresenter
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import ads.player.AbstractWinkPlayer
import ru.rt.video.player.ui.views.CustomSeekBar
import player.state.VideoViewType
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Implements several listener roles so that setPlayerControlView can register this same instance
 * with the control listeners and the scrub listeners.
 */
open class WinkPlayerView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr),
  PlayerViewControl,
  PlayerControlsListener,
  PlayerStateListener,
  PreviewCallback,
  SeekListener {

  /**
   * Two-argument form used by XML inflation; it passes a default style attribute of 0.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Default resize mode for the content frame; styled attributes in init can replace it, and
   * setSurfaceType applies it.
   */
  private var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
  /**
   * Width/height ratio of the content frame. onVideoSizeChanged overwrites it, and
   * setAspectRatio(AUTO) compares it against 1.5 to pick a resize mode.
   */
  private var aspectRatio = 1.6f
  /**
   * Auto-hide timeout given to the control view by showControlsEnd, unless the controls are shown
   * indefinitely (timeout 0).
   */
  var controllerShowTimeoutMs = 5_000
  private var useArtwork = true
  /**
   * Lets shouldAutoShowControls keep the controls up while the player is idle, ended or not set to
   * play when ready.
   */
  private var controllerAutoShow = false
  /**
   * 0 selects a SurfaceView and any other value a TextureView, but the TextureView-only accessors
   * accept exactly 1.
   */
  private var surfaceType = 0
  /**
   * The next six flags hold the requested button states even while the controls are hidden; the
   * playerControlsIsVisible observer applies them when the controls become visible.
   */
  private var skipNextEnabled: Boolean = false
  private var skipPrevEnabled: Boolean = false
  private var skipNextShown: Boolean = false
  private var skipPrevShown: Boolean = false
  private var liveButtonShown: Boolean = false
  private var replayButtonShown: Boolean = false
  /**
   * When true, onTouchEvent returns false, so touches are not consumed by this view.
   */
  private var needSkipMotionEvents: Boolean = false
  /**
   * While true, the visibility observer and the brightness/volume adjusters do nothing.
   */
  private var isBlocking: Boolean = false

  /**
   * Current video output view, kept as child 0 of contentFrame and replaced by setSurfaceType.
   */
  private var surfaceView: View? = null
  /**
   * Surface wrapping the TextureView's SurfaceTexture. It is created when the texture becomes
   * available or the player changes, and released when the texture is destroyed or replaced.
   */
  private var surface: Surface? = null
  private var playerControlView: WinkPlayerControlView? = null
  fun getPlayerControlView(): WinkPlayerControlView? = playerControlView
  /**
   * Listener registered on the current player; onPlayerChanged removes it from the old player
   * before making a new one.
   */
  private var componentListener: ComponentListener? = null
  private var debugViewHelper: com.google.android.exoplayer2.util.DebugTextViewHelper? = null
  /**
   * Shows embedded cover art, but only when no video track is selected.
   */
  private var artworkView: ImageView? = null

  /**
   * Non-null while the indicator's fade-in runs, so repeated showBrightnessControl calls do not
   * restart that fade.
   */
  private var volumeBrightnessControlAnimator: ViewPropertyAnimator? = null
  /**
   * Holds the fade-out started by ControlsHandler so that a new adjustment can cancel it.
   */
  var volumeBrightnessIconAnimator: ViewPropertyAnimator? = null

  var videoPreviewContainer: FrameLayout? = null
    set(value) {
      field = value
      // Clipping to the outline keeps the preview image inside the container's shape.
      value?.clipToOutline = true
    }
  var videoPreviewImage: ImageView? = null
  /**
   * Asked for thumbnails in onScrubProgress; results come back through onPreviewReady.
   */
  var videoPreviewManager: PreviewPresenter? = null

  /**
   * External listener that receives every callback the internal TextureView listener gets. Both
   * get and set throw NotSupportedException unless surfaceType is 1.
   */
  var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
    get() {
      if (surfaceType != 1) throw NotSupportedException()
      return field
    }
    set(value) {
      if (surfaceType != 1) throw NotSupportedException()
      field = value
    }

  /**
   * Each lazy lookup runs once, on first access, and the result is cached for the view's lifetime.
   */
  private val tvDebugView: TextView by lazy { findViewById(R.id.tvDebugInfo) }
  private val playerProgress: View? by lazy { findViewById(R.id.playerProgress) }
  private val playerControlsOverlay: View? by lazy { findViewById(R.id.playerControlsOverlay) }
  val playPauseButton: ImageView? by lazy { findViewById(R.id.exo_play_pause) }
  private val skipNextButton: AppCompatImageButton? by lazy { findViewById(R.id.skipNext) }
  private val skipPrevButton: AppCompatImageButton? by lazy { findViewById(R.id.skipPrev) }
  private val liveButton: ImageView? by lazy { findViewById(R.id.btnLive) }
  private val replayButton: ImageView? by lazy { findViewById(R.id.btnRelay) }
  private val volumeBrightnessControlProgress: CustomSeekBar? by lazy {
    findViewById(R.id.volumeBrightnessControlProgressbar)
  }
  private val volumeBrightnessControl: View? by lazy { findViewById(R.id.volumeBrightnessControl) }
  private val volumeBrightnessControlIcon: ImageView? by lazy { findViewById(R.id.volumeBrightnessControlIcon) }

  /**
   * Horizontal inset in pixels that keeps the preview thumbnail away from the view's left and
   * right edges.
   */
  private val rightAndLeftMarginContainer: Float by lazy {
    resources.getDimensionPixelSize(R.dimen.default_margin_player_control_view).toFloat()
  }

  /**
   * -1 means "not yet read": the first adjustment reads the system value and converts it to a
   * 0–100 percentage.
   */
  private var volumeLevel = -1
  private var brightnessLevel: Float = -1f

  private val contentFrame: AspectRatioFrameLayout? by lazy { findViewById(R.id.playerContentFrame) }

  // 1 - brightness is being adjusted, 2 - volume is being adjusted, 3 - neither
  @JvmField var controlMode: Int = 3

  /**
   * Subtitle bottom margins; updateSubtitleMargin picks the show value while the controls are
   * visible and the hide value otherwise.
   */
  private val bottomMarginSubtitleShow: Int by lazy {
    resources.getDimensionPixelSize(R.dimen.bottom_margin_subtitle_show)
  }

  private val bottomMarginSubtitleHide: Int by lazy {
    resources.getDimensionPixelSize(R.dimen.bottom_margin_subtitle_hide)
  }

  /**
   * The skip buttons notify its skip controls, and setPlayerControlView adds this view to its
   * scrub and controls listeners.
   */
  val listeners: PlayerControlListeners = PlayerControlListeners()
  val tvListeners = ProgressHolder()
  val adListeners = SecondaryListeners()

  /**
   * Delegates.observable runs the block on every assignment, even one that keeps the same value.
   * If the controls are visible and the progress view is GONE, play/pause is hidden when an ad is
   * playing outside content playback, and the skip, live and replay buttons are refreshed from
   * their flags. In every other case play/pause is visible only when no ad is playing while
   * adEventType is not a content state, and the other buttons become INVISIBLE so they keep their
   * layout space.
   */
  private var playerControlsIsVisible: Boolean by Delegates.observable(false) { _, _, isVisible ->
    if (!isBlocking) {
      updatePlayPauseButton(false)
      if (isVisible && playerProgress?.visibility == View.GONE) {
        playPauseButton?.visibility =
          if (player?.isPlayingAd == true && !isContentPlayback()) View.GONE else View.VISIBLE
        if (isContentPlayback() && listeners.getSkipControls().items.isNotEmpty()) {
          updateSkipButtonsEnabled()
          updateSkipButtonsVisibility()
        }
        updateLiveButtonVisibility()
        updateReplayButtonVisibility()
      } else {
        playPauseButton?.visibility =
          if (player?.isPlayingAd == false && !isContentPlayback()) View.VISIBLE else View.INVISIBLE
        skipPrevButton?.visibility = View.INVISIBLE
        skipNextButton?.visibility = View.INVISIBLE
        liveButton?.visibility = View.INVISIBLE
        replayButton?.visibility = View.INVISIBLE
      }
    }
  }

  /**
   * isContentPlayback tests this value.
   */
  private var adEventType: AdEvent.AdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED

  /**
   * Each animated drawable is created once and reused; updatePlayPauseButton mutates it before
   * starting it.
   */
  private val animPauseToPlay: androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat? by lazy { androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(context, R.drawable.avd_anim_pause_to_play) }
  private val animPlayToPause: androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat? by lazy { androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(context, R.drawable.avd_anim_play_to_pause) }

  open var shouldShowControlViewOnTouch: Boolean = true

  /**
   * Every assignment calls onPlayerChanged, which returns at once if the same instance is assigned
   * again.
   */
  var player: AbstractWinkPlayer? by Delegates.observable(null) { _, oldPlayer, newPlayer ->
    onPlayerChanged(oldPlayer, newPlayer)
  }

  /**
   * The handler is bound to the looper of the thread that constructs the view and keeps only a
   * weak reference to it.
   */
  private val handler = ControlsHandler(this)

  /**
   * Must be assigned before any click, volume adjustment or detach reaches it; otherwise Kotlin
   * throws UninitializedPropertyAccessException.
   */
  lateinit var playerController: PlayerImpl

  init {
    // In the layout editor nothing is inflated, so the lazy lookups find nothing and no surface
    // view is created.
    if (!isInEditMode) {
      var layoutId = R.layout.player_view
      if (attrs != null) {
        // Attributes are read by index within the WinkPlayerView styleable, so the indices must
        // match the order in which its attributes are declared.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.WinkPlayerView, 0, 0)
        try {
          resizeMode = array.getInt(5, resizeMode)
          aspectRatio = array.getFloat(0, aspectRatio)
          controllerAutoShow = array.getBoolean(1, controllerAutoShow)
          controllerShowTimeoutMs = array.getInt(6, controllerShowTimeoutMs)
          useArtwork = array.getBoolean(2, useArtwork)
          surfaceType = array.getInt(7, surfaceType)
          layoutId = array.getResourceId(4, R.layout.player_view)
        } finally {
          // Recycling in finally returns the TypedArray even if a read throws.
          array.recycle()
        }
      }

      // Inflation must come before setSurfaceType, which needs contentFrame from the inflated
      // layout.
      LayoutInflater.from(context).inflate(layoutId, this)

      // surfaceView is still null here, so the early-return guard does not trigger and a video
      // view is always created (when contentFrame exists).
      setSurfaceType(surfaceType)

      artworkView = findViewById(R.id.playerArtwork)

      volumeBrightnessControlIcon?.setThrottledClickListener {
        onVolumeBrightnessIconClick()
      }
      playPauseButton?.setThrottledClickListener {
        togglePlaybackOnClick()
      }
      skipNextButton?.setThrottledClickListener {
        skipNext()
      }
      skipPrevButton?.setThrottledClickListener {
        skipPrev()
      }
      liveButton?.setThrottledClickListener {
        liveClick()
      }
      replayButton?.setThrottledClickListener {
        replayClick()
      }
    }
  }

  /**
   * The flag is always stored, but the button changes right away only while the controls are
   * visible; otherwise the next visible-state update applies it.
   */
  override fun setReplayButtonShown(z: Boolean) {
    replayButtonShown = z
    if (playerControlsIsVisible) {
      updateReplayButtonVisibility()
    }
  }

  /**
   * Does nothing when the type is unchanged and a view already exists. If the layout has no
   * contentFrame, the new type is recorded but no view is created.
   */
  private fun setSurfaceType(j1: Int) {
    if (surfaceType == j1 && surfaceView != null) return
    surfaceType = j1
    val videoFrame = contentFrame ?: return
    videoFrame.removeView(surfaceView)
    videoFrame.setAspectRatio(aspectRatio)
    videoFrame.setResizeMode(resizeMode)
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val view = if (surfaceType == 0) {
      SurfaceView(context)
    } else {
      TextureView(context)
    }
    view.layoutParams = params
    // Index 0 places the video behind the content frame's other children.
    videoFrame.addView(view, 0)
    if (view is TextureView) {
      // Wraps each new texture in a Surface, gives that Surface to the player, then forwards the
      // callback to surfaceTextureListener.
      view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
          this@WinkPlayerView.surface = Surface(surface)
          player?.setVideoSurface(this@WinkPlayerView.surface)
          this@WinkPlayerView.surfaceTextureListener?.onSurfaceTextureAvailable(surface, width, height)
        }

        // If the external listener returns false, the player keeps its surface and false tells
        // TextureView not to release the texture. Otherwise the surface is cleared from the player
        // and released, and true is returned.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
          val listener = this@WinkPlayerView.surfaceTextureListener
          if (listener != null && !listener.onSurfaceTextureDestroyed(surface)) {
            return false
          }
          player?.clearVideoSurface(this@WinkPlayerView.surface)
          this@WinkPlayerView.surface?.release()
          this@WinkPlayerView.surface = null
          return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
          this@WinkPlayerView.surfaceTextureListener?.onSurfaceTextureSizeChanged(surface, width, height)
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
          this@WinkPlayerView.surfaceTextureListener?.onSurfaceTextureUpdated(surface)
        }
      }
    }
    surfaceView = view
  }

  /**
   * The setter ignores null. Both accessors throw unless surfaceType is 1.
   */
  var surfaceTexture: SurfaceTexture?
    get() {
      if (surfaceType != 1) throw NotSupportedException()
      return (surfaceView as TextureView?)?.surfaceTexture
    }
    set(value) {
      if (surfaceType != 1) throw NotSupportedException()
      val textureView = surfaceView as TextureView?
      if (value != null && textureView != null) {
        textureView.setSurfaceTexture(value)
      }
    }

  /**
   * True once the TextureView has a SurfaceTexture attached; false if there is no view.
   */
  val surfaceTextureAvailable: Boolean
    get() {
      if (surfaceType != 1) throw NotSupportedException()
      return (surfaceView as TextureView?)?.isAvailable ?: false
    }

  // Toggles mute while the volume control is on screen
  private fun onVolumeBrightnessIconClick() {
    // Acts only when the icon is visible and the last adjustment was volume (controlMode 2);
    // brightness mode also makes the icon non-clickable.
    if (volumeBrightnessControlIcon?.visibility == View.VISIBLE && controlMode == 2) {
      val controller = playerController
      if (controller.isMuted()) {
        controller.unmute()
      } else {
        controller.mute()
      }
    }
  }

  /**
   * Decides by the controller's current playing state, so a fast double tap goes play, pause, or
   * the reverse.
   */
  fun togglePlaybackOnClick() {
    if (playerController.isPlaying()) {
      playerController.pause()
    } else {
      playerController.play()
    }
  }

  /**
   * The view does not seek on its own; it notifies every registered skip-control listener.
   */
  private fun skipNext() {
    listeners.getSkipControls().notifyOf { it.onSkipForward() }
  }

  private fun skipPrev() {
    listeners.getSkipControls().notifyOf { it.onSkipBackward() }
  }

  private fun liveClick() {
    playerController.seekToLive()
  }

  private fun replayClick() {
    playerController.restart()
  }

  /**
   * Shares the current player with the new control view and subscribes this view to its scrub and
   * controls events.
   */
  fun setPlayerControlView(d1: WinkPlayerControlView?) {
    playerControlView = d1
    listeners.getScrubListener().add(this)
    listeners.controlsListeners.add(this)
    playerControlView?.player = player
  }

  /**
   * During ad playback the method returns early and leaves the button as it is.
   */
  private fun updateReplayButtonVisibility() {
    if (!isContentPlayback()) {
      return
    }
    replayButton?.visibility = if (replayButtonShown) View.VISIBLE else View.INVISIBLE
  }

  private fun updateLiveButtonVisibility() {
    if (!isContentPlayback()) return
    liveButton?.visibility = if (liveButtonShown) View.VISIBLE else View.INVISIBLE
  }

  private fun updateSkipButtonsEnabled() {
    skipNextButton?.isEnabled = skipNextEnabled
    skipPrevButton?.isEnabled = skipPrevEnabled
  }

  private fun updateSkipButtonsVisibility() {
    skipNextButton?.visibility = if (skipNextShown) View.VISIBLE else View.INVISIBLE
    skipPrevButton?.visibility = if (skipPrevShown) View.VISIBLE else View.INVISIBLE
  }

  /**
   * The start action hides the control view and clears the flag as the fade begins, so the
   * observer hides the buttons at once while the overlay fades over ANIMATION_DURATION.
   */
  fun hidePlayerControls() {
    playerControlsOverlay?.apply {
      animate()
        .withStartAction {
          playerControlView?.hide()
          playerControlsIsVisible = false
        }
        .alpha(0f)
        .setDuration(ANIMATION_DURATION)
        .start()
    }
  }

  /**
   * After the spinner is gone, re-applies the control view's shown state, which re-runs the
   * visibility observer with the progress view GONE.
   */
  open fun hidePlayerProgress() {
    playerProgress?.setGone()
    setPlayerControlViewShown(playerControlView?.isControlsShown == true)
  }

  // True unless an ad is being played
  private fun isContentPlayback(): Boolean =
    adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ||
        adEventType == AdEvent.AdEventType.SKIPPED

  /**
   * Shows the controls for D-pad input, for controls already shown with no timeout, or when
   * auto-show applies. Example: controls shown with showTimeoutMs 0, usingDpad false and no
   * auto-show: they are shown again, and the timeout becomes controllerShowTimeoutMs (5000).
   */
  fun refreshPlayerControls(usingDpad: Boolean) {
    val view = playerControlView ?: return
    val wasShowingIndefinitely = view.isControlsShown && view.showTimeoutMs <= 0
    val showIndefinitely = shouldAutoShowControls()
    if (usingDpad || wasShowingIndefinitely || showIndefinitely) {
      showPlayerControls(showIndefinitely)
    }
  }

  /**
   * Returns false without a player. Example: controllerAutoShow is true, state is 3 and
   * playWhenReady is false, so the result is true.
   */
  private fun shouldAutoShowControls(): Boolean {
    val player = player ?: return false
    val playbackState = player.playbackState
    // 1 - idle, 4 - ended
    return controllerAutoShow && (playbackState == 1 || playbackState == 4 || !player.playWhenReady)
  }

  /**
   * Runs only if the layout contains rewindForward. The label shows count × 10 seconds, so a count
   * of 3 reads as 30, and the arrow drawable's animation restarts on each call.
   */
  fun animateRewindLabel(count: Int) {
    if (findViewById<AppCompatImageView>(R.id.rewindForward) != null) {
      val groupForward: FrameLayout = findViewById(R.id.groupForward)
      flashView(groupForward)
      val gradientRight: View = findViewById(R.id.gradientRight)
      flashView(gradientRight)
      findViewById<UiKitTextView>(R.id.textForward)
        .setText(context.getString(R.string.rewind_seconds, count * 10))
      (findViewById<AppCompatImageView>(R.id.rewindForward).drawable as Animatable).start()
    }
  }

  /**
   * Fades in, then posts a fade-out 1200 ms later; each call posts its own fade-out.
   */
  private fun flashView(view: View) {
    animateAlpha(view, 1f)
    view.postDelayed({ animateAlpha(view, 0f) }, 1200L)
  }

  /**
   * f1 is divided by the seek bar height, turned into a percentage and added to the level, which
   * is clamped to 0–100. Example: height 400 and f1 100 give +25, so 50 becomes 75 and the window
   * brightness becomes 0.75. The first read scales the system value, for example 180 × 100 / 255 =
   * 70. context must be an Activity, or the cast throws.
   */
  private fun adjustBrightness(f1: Float) {
    if (isBlocking) return
    val seekBar = volumeBrightnessControlProgress ?: return
    if (brightnessLevel == -1f) {
      brightnessLevel =
        (Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 180) * 100 / 255)
          .toFloat()
      if (brightnessLevel == -1f) {
        brightnessLevel = 70f
      }
    }
    val f2 = f1 / seekBar.measuredHeight
    brightnessLevel = com.google.android.exoplayer2.util.Util.constrainValue(f2 * 100 + brightnessLevel, 0f, 100f)
    val window = (context as Activity).window
    val lp = window.attributes
    lp.screenBrightness = brightnessLevel / 100
    window.attributes = lp
    setPlayerControlViewShown(false)
    volumeBrightnessControlProgress?.setCurrentValue(brightnessLevel.toInt())
    volumeBrightnessControlIcon?.setImageResource(R.drawable.brightness)
    volumeBrightnessControlIcon?.isClickable = false
    showBrightnessControl()
    controlMode = 1
  }

  /**
   * Uses the same scaling on STREAM_MUSIC; truncating the delta toward zero drops fractional
   * steps. Example: max 15 and current 6 give 40%. f1 = -60 with height 400 gives -15, so the
   * level is 25, the stream volume is set to 15 × 25 / 100 = 3, and the player is unmuted.
   */
  private fun adjustVolume(f1: Float) {
    if (isBlocking) return
    val seekBar = volumeBrightnessControlProgress ?: return
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    if (volumeLevel == -1) {
      volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume
    }
    val f2 = f1 / seekBar.measuredHeight
    volumeLevel += (f2 * 100).toInt()
    volumeLevel = com.google.android.exoplayer2.util.Util.constrainValue(volumeLevel, 0, 100)
    if (volumeLevel > 0) {
      playerController.unmute()
    } else {
      playerController.mute()
    }
    // setStreamVolume can throw SecurityException depending on notification-policy access. It is
    // logged, and the indicator still updates.
    try {
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * volumeLevel / 100, 0)
    } catch (e: SecurityException) {
      timber.log.Timber.Forest.e(e, "Notification policy access is not granted.")
    }
    setPlayerControlViewShown(false)
    volumeBrightnessControlProgress?.setCurrentValue(volumeLevel)
    // Shows the mute icon when muted or at 0; otherwise 1–40 gives low, 41–80 normal and anything
    // above high.
    volumeBrightnessControlIcon?.setImageResource(
      if (!playerController.isMuted() && volumeLevel != 0) {
        when (volumeLevel) {
          in 1..40 -> R.drawable.player_volume_low
          in 41..80 -> R.drawable.player_volume_normal
          else -> R.drawable.player_volume_high
        }
      } else {
        R.drawable.player_volume_mute
      }
    )
    volumeBrightnessControlIcon?.isClickable = true
    showBrightnessControl()
    controlMode = 2
  }

  /**
   * Each call restarts the hide timer, so the indicator stays until DEFAULT_TIMEOUT after the last
   * adjustment. It also cancels any fade-out in progress and starts a fade-in only if none is
   * running.
   */
  private fun showBrightnessControl() {
    val view0 = volumeBrightnessControl ?: return
    val view1 = volumeBrightnessControlIcon ?: return
    view1.visibility = View.VISIBLE
    handler.removeMessages(HIDE_BRIGHTNESS_CONTROL)
    volumeBrightnessIconAnimator?.cancel()
    volumeBrightnessIconAnimator = null
    handler.sendMessageDelayed(handler.obtainMessage(HIDE_BRIGHTNESS_CONTROL), DEFAULT_TIMEOUT)
    if (volumeBrightnessControlAnimator == null) {
      volumeBrightnessControlAnimator = animateAlpha(view0, 1f) {
        volumeBrightnessControlAnimator = null
      }
    }
  }

  /**
   * When showing, shouldAutoShowControls decides whether the controls stay up with no timeout.
   */
  override fun setPlayerControlViewShown(z: Boolean) {
    if (z) {
      showPlayerControls(shouldAutoShowControls())
    } else {
      hidePlayerControls()
    }
  }

  /**
   * Hides every button whatever the value of z. While blocking, the observer skips its work, so
   * the buttons stay hidden until a later visibility change with isBlocking false.
   */
  open fun setBlocking(z: Boolean) {
    isBlocking = z
    playPauseButton?.visibility = View.INVISIBLE
    skipPrevButton?.visibility = View.INVISIBLE
    skipNextButton?.visibility = View.INVISIBLE
    liveButton?.visibility = View.INVISIBLE
    replayButton?.visibility = View.INVISIBLE
  }

  /**
   * The flag is set only in the end action, so button updates wait for the fade-in. If a later
   * animation on the overlay cancels the fade, showControlsEnd does not run.
   */
  private fun showPlayerControls(z: Boolean) {
    playerControlsOverlay?.apply {
      animate()
        .alpha(1f)
        .setDuration(ANIMATION_DURATION)
        .withEndAction { showControlsEnd(z) }
        .start()
    }
  }

  internal fun showControlsEnd(z: Boolean) {
    val controlView = playerControlView ?: return
    // A timeout of 0 is what refreshPlayerControls treats as "shown indefinitely".
    controlView.showTimeoutMs = if (z) 0 else controllerShowTimeoutMs
    controlView.show()
    playerControlsIsVisible = true
  }

  override fun onSeekStarted() {
  }

  /**
   * Works only in DEFAULT mode and skips while the thumb position or container width is 0.
   * Example: width 1000, inset 16, thumbnail 200 (half 100). A thumb at 50 gives x 16; a thumb at
   * 950 gives 16 + 950 + 100 > 1000, so x = 784; a thumb at 500 gives x 400.
   */
  override fun onScrubProgress(position: Long) {
    if (playerControlView?.playerControlsMode != PlayerControlsMode.DEFAULT) return
    val controlViewPosition = playerControlView?.thumbX?.toFloat() ?: 0f
    val thumbViewWidth: Float = videoPreviewContainer?.width?.toFloat() ?: 0f
    if (controlViewPosition == 0f || thumbViewWidth == 0f) return
    val halfWidth = thumbViewWidth / 2
    videoPreviewContainer?.x = when {
      controlViewPosition - rightAndLeftMarginContainer < halfWidth ->
        rightAndLeftMarginContainer
      rightAndLeftMarginContainer + controlViewPosition + halfWidth > width ->
        width - rightAndLeftMarginContainer - thumbViewWidth
      else -> controlViewPosition - halfWidth
    }
    videoPreviewContainer?.setVisible()
    videoPreviewManager?.requestPreview(position, this)
  }

  override fun onScrubStart(position: Long) {
  }

  /**
   * Hides the preview and drops its image whether or not the scrub was canceled.
   */
  override fun onScrubEnd(position: Long, canceled: Boolean) {
    videoPreviewContainer?.setGone()
    videoPreviewImage?.setImageDrawable(null)
  }

  /**
   * Removes the centre buttons so they do not overlap the thumbnail; a null drawable keeps the
   * previous image.
   */
  override fun onPreviewReady(drawable: BitmapDrawable?) {
    playPauseButton?.setGone()
    skipPrevButton?.setGone()
    skipNextButton?.setGone()
    if (drawable != null) {
      videoPreviewImage?.setImageDrawable(drawable)
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // The control view gets the key first; the framework handles it only if the control view
    // doesn't.
    return playerControlView?.handleKeyEvent(event) == true || super.dispatchKeyEvent(event)
  }

  /**
   * Unlike hidePlayerControls, this leaves the control view's own shown state unchanged.
   */
  override fun hideControlsOverlay() {
    playerControlsOverlay?.apply {
      animate()
        .alpha(0f)
        .withStartAction { playerControlsIsVisible = false }
        .setDuration(ANIMATION_DURATION)
        .start()
    }
  }

  override fun isDebugViewShown(): Boolean = tvDebugView.visibility == View.VISIBLE

  override fun isControlsShown(): Boolean = playerControlView?.isControlsShown == true

  override fun onStateChanged(playbackState: PlaybackState) {
    onPlaybackStateChanged(playbackState)
  }

  /**
   * Treats trackball input like the D-pad and consumes it whenever a control view is attached.
   */
  override fun onTrackballEvent(event: MotionEvent): Boolean {
    if (playerControlView == null) return false
    refreshPlayerControls(usingDpad = true)
    return true
  }

  /**
   * AUTO compares the stored ratio with 1.5: 4:3 (1.33) keeps the width fixed and 16:9 (1.78)
   * keeps the height fixed. Other modes are ignored.
   */
  override fun setAspectRatio(aspectRatioMode: AspectRatio) {
    contentFrame?.let {
      when (aspectRatioMode) {
        AspectRatio.ASPECT_RATIO_AUTO -> it.setResizeMode(
          if (aspectRatio < 1.5f) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
          } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
          },
        )

        AspectRatio.ASPECT_RATIO_16_9 -> it.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        AspectRatio.ASPECT_RATIO_4_3 -> it.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
        else -> Unit
      }
    }
  }

  /**
   * The helper is created once, only when a player exists; without one the text view is shown with
   * no helper. Hiding stops the updates.
   */
  override fun setDebugViewShown(z: Boolean) {
    if (z) {
      if (debugViewHelper == null) {
        val player = player
        if (player != null) {
          debugViewHelper = com.google.android.exoplayer2.util.DebugTextViewHelper(player, tvDebugView)
        }
      }
      val helper = debugViewHelper
      if (helper != null) {
        // start() registers the helper with the player and begins updating the text; a started
        // helper ignores it.
        helper.start()
      }
      tvDebugView.visibility = View.VISIBLE
    } else {
      debugViewHelper?.stop()
      tvDebugView.visibility = View.GONE
    }
  }

  open fun setLiveButtonActivated(z: Boolean) {
    liveButton?.isActivated = z
    // Swaps the tint between two colour resources to show the activated state.
    val color = if (z) R.color.berlin else R.color.washington
    liveButton?.imageTintList = ContextCompat.getColorStateList(context, color)
  }

  open fun setLiveButtonShown(z: Boolean) {
    liveButtonShown = z
    if (playerControlsIsVisible) {
      updateLiveButtonVisibility()
    }
  }

  open fun setNeedSkipMotionEvents(z: Boolean) {
    needSkipMotionEvents = z
  }

  open fun setSkipNextButtonEnabled(z: Boolean) {
    skipNextEnabled = z
    if (playerControlsIsVisible) {
      updateSkipButtonsEnabled()
    }
  }

  open fun setSkipNextButtonShown(z: Boolean) {
    skipNextShown = z
    if (playerControlsIsVisible) {
      updateSkipButtonsVisibility()
    }
  }

  open fun setSkipPrevButtonEnabled(z: Boolean) {
    skipPrevEnabled = z
    if (playerControlsIsVisible) {
      updateSkipButtonsEnabled()
    }
  }

  open fun setSkipPrevButtonShown(z: Boolean) {
    skipPrevShown = z
    if (playerControlsIsVisible) {
      updateSkipButtonsVisibility()
    }
  }

  /**
   * Maps the enum onto the integer types; any other value leaves the current view in place.
   */
  open fun setSurfaceType(type: VideoViewType) {
    when (type) {
      VideoViewType.SURFACE_VIEW -> setSurfaceType(0)
      VideoViewType.TEXTURE_VIEW -> setSurfaceType(1)
      else -> Unit
    }
  }

  open fun setVideoSurfaceShown(z: Boolean) {
    surfaceView?.visibility = if (z) View.VISIBLE else View.GONE
  }

  /**
   * Keeps the video view's visibility in step with this view's.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    surfaceView?.visibility = visibility
  }

  /**
   * Dropping the helper makes the next setDebugViewShown bind a new one to the current player.
   * Detaching also removes this view from the controller's state listeners.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    debugViewHelper?.stop()
    debugViewHelper = null
    playerController.events.stateListeners.remove(this)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    return !needSkipMotionEvents
  }

  /**
   * Reads -1 when there is no player; a set without a player is ignored.
   */
  open var scaleMode: Int
    get() = player?.videoScalingMode ?: -1
    set(value) {
      val h = player
      if (h != null) {
        // The scaling mode is applied to the video renderers by the player.
        h.videoScalingMode = value

      }
    }

  /**
   * Play/pause is hidden while buffering and shown again only if the controls are shown and not
   * blocked. The spinner appears only while content is buffering; idle, ready and ended hide it.
   * The icon is updated with animation last.
   */
  private fun onPlaybackStateChanged(playbackState: PlaybackState) {
    if (playbackState.state == PlaybackState.PlayerState.BUFFERING) {
      playPauseButton?.visibility = View.INVISIBLE
    } else if (
      playerControlView?.isControlsShown == true &&
      !isBlocking
    ) {
      playPauseButton?.visibility = View.VISIBLE
    }
    when (playbackState.state) {
      PlaybackState.PlayerState.IDLE -> hidePlayerProgress()
      PlaybackState.PlayerState.BUFFERING -> playerProgress?.setVisibleOrGone(isContentPlayback())
      PlaybackState.PlayerState.READY -> hidePlayerProgress()
      PlaybackState.PlayerState.ENDED -> hidePlayerProgress()
      else -> Unit
    }
    updatePlayPauseButton()
  }

  open fun updatePlayPauseButton(animate: Boolean = true) {
    // Short-circuiting means playerController is not read when there is no player.
    val playing = player != null && playerController.isPlaying()
    if (animate) {
      val animation = if (playing) animPlayToPause else animPauseToPlay
      playPauseButton?.setImageDrawable(animation)
      // mutate() keeps the animation state of this drawable from being shared with other drawables
      // loaded from the same resource.
      animation?.mutate()
      animation?.start()
    } else if (playing) {
      playPauseButton?.setImageResource(R.drawable.ic_player_pause)
    } else {
      playPauseButton?.setImageResource(R.drawable.ic_player_play)
    }
  }

  /**
   * Called for each batch of cues, so subtitles move with the current control visibility.
   */
  private fun updateSubtitleMargin() {
    val bottomMargin = if (playerControlsIsVisible) bottomMarginSubtitleShow else bottomMarginSubtitleHide
    val subtitleView: SubtitleView? = findViewById(R.id.subTitleView)
    subtitleView?.setMargins(bottom = bottomMargin)
  }

  /**
   * The old player gives up the video view and its listener first, then the new player gets the
   * control view, the surface and a fresh listener. A null surfaceView matches `is SurfaceView?`,
   * so the SurfaceView branch also handles the case with no view.
   */
  private fun onPlayerChanged(oldPlayer: AbstractWinkPlayer?, newPlayer: AbstractWinkPlayer?) {
    if (oldPlayer == newPlayer) return
    val videoSurface = surfaceView
    if (videoSurface is SurfaceView?) {
      oldPlayer?.clearVideoSurfaceView(videoSurface)
    } else if (videoSurface is TextureView? && oldPlayer != null) {
      // The old player lets go of the texture view it rendered to.
      if (videoSurface != null) {
        oldPlayer.clearVideoTextureView(videoSurface)
      }
    }
    val listener = componentListener
    if (listener != null && oldPlayer != null) {
      oldPlayer.removeListener(listener)
    }
    playerControlView?.player = newPlayer
    if (videoSurface is SurfaceView?) {
      newPlayer?.setVideoSurfaceView(videoSurface)
    } else if (videoSurface is TextureView? && newPlayer != null) {
      // Without a texture view the player has no surface to render to.
      if (videoSurface == null) {
        newPlayer.clearVideoSurface()
      } else {
        newPlayer.setVideoTextureView(videoSurface)
        // The forwarding listener installed by setSurfaceType stays in place, so
        // surfaceTextureListener keeps receiving callbacks and hands the player a new surface
        // whenever the texture becomes available.
        if (videoSurface.surfaceTextureListener == null) {
          Log.w("WinkPlayerView", "The texture view has no surface texture listener.")
        }
        // A texture that is already available is handed to the player at once; otherwise the
        // player renders nothing until onSurfaceTextureAvailable.

        val texture = if (videoSurface.isAvailable) videoSurface.surfaceTexture else null
        if (texture == null) {
          newPlayer.clearVideoSurface()
        } else {
          // The previous Surface is released only after the new player holds the replacement.
          val newSurface = Surface(texture)
          newPlayer.setVideoSurface(newSurface)
          surface?.release()
          surface = newSurface

        }
      }
    }
    // A new listener per player means removing the listener from the old player affects only the
    // one registered with it.
    val newListener = ComponentListener()
    componentListener = newListener
    newPlayer?.addListener(newListener)
    refreshPlayerControls(false)
    updateVideoPreviewArtwork()
  }

  /**
   * If a video track is selected, the artwork is cleared and hidden. Otherwise the first ID3
   * picture in the selected formats' metadata is decoded, and if no picture is found the artwork
   * is left as it is.
   */
  private fun updateVideoPreviewArtwork() {
    val player = player ?: return

    val selections = player.currentTrackSelections
    val length = selections.length
    // Renderer type 2 is video: artwork is hidden when a video track is selected
    val hasVideoSelection = (0 until length)
      .filter { index ->
        // 2 is the video renderer type
        player.getRendererType(index) == 2
      }
      .map { index -> selections.get(index) }
      .any { it != null }
    if (hasVideoSelection) {
      artworkView?.let {
        it.setImageResource(android.R.color.transparent)
        it.visibility = View.INVISIBLE
      }
      return
    }
    val bitmaps = (0 until length)
      .mapNotNull { selections.get(it) }
      .flatMap { selection ->
        (0 until selection.length())
          .mapNotNull { selection.getFormat(it).metadata }
          .mapNotNull { metadata ->
            val pictureFrame = (0 until metadata.length())
              .map { metadata.get(it) as? com.google.android.exoplayer2.metadata.id3.ApicFrame }
              .firstOrNull { it != null }
            // decodeByteArray returns null for undecodable data, which mapNotNull drops.
            pictureFrame?.let { BitmapFactory.decodeByteArray(it.pictureData, 0, it.pictureData.size) }
          }
      }
    val bitmap = bitmaps.firstOrNull() ?: return
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height
    if (bitmapWidth >= 0 && bitmapHeight >= 0) {
      // The content frame takes the picture's shape; for example, 600×600 art gives a ratio of
      // 1.0.
      contentFrame?.setAspectRatio(bitmapWidth.toFloat() / bitmapHeight)
      artworkView?.let {
        it.setImageBitmap(bitmap)
        it.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Inner class, so the callbacks can read and update this view's fields.
   */
  private inner class ComponentListener : com.google.android.exoplayer2.Player.Listener {
    override fun onTracksChanged(tracks: com.google.android.exoplayer2.source.TrackGroupArray, selections: com.google.android.exoplayer2.trackselection.TrackSelectionArray) {
      updateVideoPreviewArtwork()
    }

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
      val layout = contentFrame ?: return
      val height = videoSize.height
      val width = videoSize.width
      // Example: 1920×1080 with a pixel ratio of 1 gives 1.78. A zero dimension gives 0, which is
      // also stored for later AUTO decisions.
      val ratio = if (height != 0 && width != 0) {
        width * videoSize.pixelWidthHeightRatio / height
      } else {
        0f
      }
      aspectRatio = ratio
      layout.setAspectRatio(ratio)
    }

    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {
      findViewById<SubtitleView>(R.id.subTitleView).setCues(cues)
      updateSubtitleMargin()
    }
  }

  /**
   * Holds the view only weakly; once the view is collected, pending messages are ignored.
   */
  private class ControlsHandler(
    view: WinkPlayerView,
  ) : Handler() {
    private val viewReference = WeakReference(view)

    override fun handleMessage(msg: Message) {
      val view = viewReference.get() ?: return
      if (msg.what == HIDE_BRIGHTNESS_CONTROL) {
        val volumeBrightnessControl = view.volumeBrightnessControl ?: return
        val volumeBrightnessControlIcon = view.volumeBrightnessControlIcon ?: return
        // Fades the panel out, then sets the icon to GONE and clears the animator field that
        // showBrightnessControl cancels.
        view.volumeBrightnessIconAnimator = animateAlpha(volumeBrightnessControl, 0f) {
          volumeBrightnessControlIcon.visibility = View.GONE
          view.volumeBrightnessIconAnimator = null
        }
      }
    }
  }

  companion object {
    /**
     * Message code for hiding the indicator; 300 ms is the fade length and 2000 ms the hide delay.
     */
    private const val HIDE_BRIGHTNESS_CONTROL = 1307
    private const val ANIMATION_DURATION: Long = 300
    private const val DEFAULT_TIMEOUT: Long = 2000

    /**
     * Starts the fade and returns the animator so that callers can cancel it; endAction runs when
     * the animation ends without being canceled.
     */
    fun animateAlpha(
      view: View,
      alpha: Float,
      duration: Long = ANIMATION_DURATION,
      endAction: () -> Unit = {},
    ): ViewPropertyAnimator {
      val animator = view.animate().alpha(alpha).setDuration(duration).withEndAction { endAction() }
      animator.start()
      return animator
    }
  }
}
