/*
 * Hosts an ExoPlayer video surface, artwork, subtitles, a custom control view and a fading
 * controls overlay, and passes player events on to optional callbacks. Construction reads styled
 * attributes, inflates the layout, builds a SurfaceView or TextureView through setSurfaceType, and
 * finds or creates the controller. Assigning player detaches the old player from the surface and
 * listeners, then attaches the new one. From then on the inner PlayerListener drives the
 * play/pause button, aspect ratio, artwork and the outside callbacks. The overlay fades in and out
 * over 300 ms, and playerControlsIsVisible decides whether its buttons take clicks.
 */
package com.quadenex.viewrightplayer2.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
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

import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DebugTextViewHelper
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoListener
import ru.rt.video.app.tw.R
import app.error3.AspectRatio
import ru.rt.video.player.ui.views.CustomSeekBar
import controls.NotSupportedException
import java.lang.ref.WeakReference

import kotlin.properties.Delegates

/**
 * Implements the controller's visibility callback so that onControllerHidden can fade the overlay
 * out.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    CustomPlayerControlView.VisibilityListener {

    /**
     * Listener notified when the player controls start to show or hide.
     */
    interface PlayerControlAnimationListener {

        /**
         * Called from the end action of the fade-in in showControlsEndAction, so it fires once the
         * overlay is fully shown.
         */
        fun onShowStarted()

        /**
         * Called from the start action of the fade-out in onControllerHidden.
         */
        fun onHideStarted()

    }

    /**
     * Invoked by the skip-next and skip-previous button click handlers set up in init.
     */
    interface SkipActionsClickListener {
        fun onSkipNext()
        fun onSkipPrevious()
    }

    /**
     * Receives errors forwarded unchanged from PlayerListener.onPlayerError.
     */
    interface PlaybackExceptionListener {
        fun onPlayerError(error: ExoPlaybackException)
    }

    /**
     * The player's discontinuity reason is dropped before this is called.
     */
    interface PositionDiscontinuityListener {
        fun onPositionDiscontinuity()
    }

    /**
     * Called after PlayerListener has updated the play/pause button's visibility for the new
     * state.
     */
    interface PlayerStateChangedListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    }

    interface ViewTapListener

    /**
     * Fades out the volume/brightness control when a gesture message arrives.
     */
    class PlayerViewHandler(playerView: PlayerView) : Handler() {

        /**
         * A weak reference means a queued message never keeps the view alive; handleMessage
         * returns early once the view has been collected.
         */
        private val playerViewRef = WeakReference(playerView)

        override fun handleMessage(msg: Message) {
            val p = playerViewRef.get() ?: return
            // The fade-out's end action resets gestureMode to NONE and clears the icon, which
            // turns the icon's click handler into a no-op until a new gesture mode is set.
            if (msg.what == GESTURE_HANDLER_MSG) {
                val control = p.volumeBrightnessControl
                val icon = p.volumeBrightnessControlIcon
                if (control != null && icon != null) {
                    p.controlsAnimator = fadeOut(control) {
                        p.gestureMode = GestureMode.NONE
                        icon.setImageDrawable(null)
                    }
                }
            }
        }
    }

    /**
     * Shown when playback pauses; create returns null if the drawable cannot be built, and every
     * use is null-safe.
     */
    private val animPauseToPlay: AnimatedVectorDrawableCompat? by lazy { AnimatedVectorDrawableCompat.create(context, R.drawable.plr_pause_to_play) }
    /**
     * Shown when playback resumes, that is, when playWhenReady is true.
     */
    private val animPlayToPause: AnimatedVectorDrawableCompat? by lazy { AnimatedVectorDrawableCompat.create(context, R.drawable.plr_play_to_pause) }
    /**
     * Lazy lookups cache their first result, so they must not be read before the layout is
     * inflated in init, or null would be stored for good.
     */
    private val contentFrame: AspectRatioFrameLayout? by lazy { findViewById(R.id.playerContentFrame) }
    private val playPauseButton: ImageView? by lazy { findViewById(R.id.playvod_btn_playpause) }
    private val playerControlsOverlay: View? by lazy { findViewById(R.id.playerControlsOverlay) }
    private val skipNextButton: ImageView? by lazy { findViewById(R.id.playvod_btn_skip_next) }
    private val skipPrevButton: ImageView? by lazy { findViewById(R.id.playvod_btn_skip_prev) }
    /**
     * Declared non-null, so a layout without this view fails on first access.
     */
    private val tvDebugView: TextView by lazy { findViewById(R.id.tvDebug) }
    private val volumeBrightnessControl: View? by lazy { findViewById(R.id.voice_brightness_controll_layout) }
    private val volumeBrightnessControlIcon: ImageView? by lazy { findViewById(R.id.img_voice_brightness_icon) }
    /**
     * The !! throws on first access if the layout lacks this view.
     */
    private val volumeBrightnessControlProgress: CustomSeekBar by lazy { findViewById<CustomSeekBar>(R.id.voice_brightness_progress)!! }
    private var playerListener: PlayerListener? = null
    /**
     * Applied to contentFrame in setSurfaceType; can be overridden by the scaleMode attribute.
     */
    private var scaleMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    /**
     * Starting frame ratio until onVideoSizeChanged replaces it; setSurfaceType reapplies whatever
     * value is stored.
     */
    private var aspectRatio = 1.6f
    private var artworkView: ImageView? = null
    var controller: CustomPlayerControlView? = null
    /**
     * The old player is detached from the surface and listeners before the new one is attached. If
     * a TextureView is not yet available, the new player gets its Surface later from
     * onSurfaceTextureAvailable.
     */
    var player: SimpleExoPlayer? by Delegates.observable<SimpleExoPlayer?>(null) { _, oldPlayer, newPlayer ->
        if (oldPlayer != newPlayer) {
            val surface = surfaceView
            if (surface == null || surface is SurfaceView) {
                // With no surface view, the safe cast passes null, which clears any SurfaceView
                // binding.
                oldPlayer?.clearVideoSurfaceView(surface as? SurfaceView)
            } else if (surface is TextureView && oldPlayer != null) {
                oldPlayer.clearVideoSurface(this@PlayerView.surface)
            }
            oldPlayer?.removeListener(playerListener)
            oldPlayer?.removeVideoListener(playerListener)
            controller?.player = newPlayer
            if (surface == null || surface is SurfaceView) {
                newPlayer?.setVideoSurfaceView(surface as? SurfaceView)
            } else if (surface is TextureView) {
                if (surface.isAvailable) {
                    // Releases the previous Surface before wrapping the current texture, so only
                    // one Surface is held at a time.
                    this@PlayerView.surface?.release()
                    this@PlayerView.surface = Surface(surface.surfaceTexture)
                    newPlayer?.setVideoSurface(this@PlayerView.surface)
                }
            }
            // A fresh listener is built on every change, so the old player's removal above must
            // use the previous instance.
            playerListener = PlayerListener()
            newPlayer?.addVideoListener(playerListener)
            newPlayer?.addListener(playerListener)
            // showControls(false) shows the overlay only if the autoShow or timeout conditions in
            // showControls hold.
            showControls(false)
            updateArtwork()
        }
    }
    /**
     * Passed to the controller when the overlay finishes showing; forced to 0 when no controller
     * exists.
     */
    private var showTimeoutMs = 5000
    private var surfaceView: View? = null
    /**
     * 0 builds a SurfaceView and any other value a TextureView; the TextureView-only accessors
     * below demand exactly 1.
     */
    private var surfaceType = 0
    private var debugHelper: DebugTextViewHelper? = null
    private var autoShow: Boolean = false
    /**
     * Wraps the TextureView's texture. It is owned here and released when it is replaced or when
     * the texture is destroyed.
     */
    private var surface: Surface? = null
    /**
     * Outside listener that the TextureView's internal listener in setSurfaceType forwards every
     * callback to; both get and set throw unless surfaceType is 1.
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
     * False when the TextureView has no texture yet, and also when no surface view exists.
     */
    val surfaceTextureAvailable: Boolean
        get() {
            if (surfaceType != 1) {
                throw NotSupportedException()
            }
            val surfaceView = this.surfaceView
            val it = surfaceView as TextureView?
            return it?.isAvailable == true
        }
    private var hideOnTouch: Boolean = true
    /**
     * The play/pause and skip buttons take clicks only while this is true; the overlay animation
     * callbacks set it.
     */
    var playerControlsIsVisible: Boolean by Delegates.observable(false) { _, _, isVisible ->
        playPauseButton?.isClickable = isVisible
        skipNextButton?.isClickable = isVisible
        skipPrevButton?.isClickable = isVisible
    }
    /**
     * Reads or replaces the TextureView's texture; setting null, or setting before a view exists,
     * is ignored.
     */
    var surfaceTexture: SurfaceTexture?
        get() = if (surfaceType == 1) {
            val surfaceView = this.surfaceView
            val it = surfaceView as TextureView?
            it?.surfaceTexture
        } else throw NotSupportedException()
        set(value) {
            if (surfaceType == 1) {
                val surfaceView = this.surfaceView
                val it = surfaceView as TextureView?
                if (value != null && it != null) it.setSurfaceTexture(value)
            } else throw NotSupportedException()
        }
    var shouldShowControllerOnTouch: Boolean = true
    var playerControlAnimationListener: PlayerControlAnimationListener? = null
    private var playerStateListener: PlayerStateChangedListener? = null
    private var playbackExceptionListener: PlaybackExceptionListener? = null
    private var positionDiscontinuityListener: PositionDiscontinuityListener? = null
    private var skipActionsListener: SkipActionsClickListener? = null
    /**
     * Holds the latest fade-out started by PlayerViewHandler.
     */
    private var controlsAnimator: ViewPropertyAnimator? = null
    /**
     * Decides which key event the volume/brightness icon sends when clicked.
     */
    private var gestureMode: GestureMode = GestureMode.NONE

    init {
        PlayerViewHandler(this)
        // In the layout editor none of this setup runs, so the view stays empty.
        if (!isInEditMode) {

            // Defaults used when the attributes are absent; -1 means there is no custom controller
            // layout.
            var controllerLayoutId = -1
            var resourceId = R.layout.viewright_player_view
            var useController = true

            // The typed array is recycled in finally, so a failing read does not leak it.
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0)
            try {
                scaleMode = a.getInt(R.styleable.PlayerView_scaleMode, scaleMode)
                aspectRatio = a.getFloat(R.styleable.PlayerView_aspectRatio, aspectRatio)

                autoShow = a.getBoolean(R.styleable.PlayerView_autoShow, autoShow)
                showTimeoutMs = a.getInt(R.styleable.PlayerView_showTimeout, showTimeoutMs)
                hideOnTouch = a.getBoolean(R.styleable.PlayerView_hideOnTouch, hideOnTouch)
                surfaceType = a.getInt(R.styleable.PlayerView_surfaceType, surfaceType)
                resourceId = a.getResourceId(R.styleable.PlayerView_layoutId, R.layout.viewright_player_view)
                controllerLayoutId = a.getResourceId(R.styleable.PlayerView_controllerLayoutId, -1)
                useController = a.getBoolean(R.styleable.PlayerView_use_controller, true)
            } finally {
                a.recycle()
            }
            // Must run before setSurfaceType, which places the surface inside the inflated
            // contentFrame.
            LayoutInflater.from(context).inflate(resourceId, this)
            // These devices need a TextureView instead of a SurfaceView
            if ((Build.BRAND.equals("XIAOMI", true) && Build.MODEL.equals("MIBOX3", true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                || (Build.BRAND.equals("samsung", true) && Build.MODEL.equals("SM-T285", true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
            ) {
                timber.log.Timber.d("WARNING: Use textureview!!!")
                // Forces the TextureView path no matter what the surfaceType attribute says.
                setSurfaceType(1)
            } else {
                // surfaceView is still null here, so setSurfaceType builds the view even when the
                // type is unchanged.
                this.setSurfaceType(surfaceType)
            }
            val pvc = findViewById<CustomPlayerControlView>(R.id.playerController)
            val placeholder = findViewById<View>(R.id.playerControllerPlaceholder)
            this.artworkView = findViewById(R.id.playerArtwork) as ImageView?

            val newController: CustomPlayerControlView? = when {
                pvc!=null -> pvc
                placeholder!=null -> {
                    val parent = placeholder.parent as ViewGroup
                    if(useController) {
                        val newCtrl:CustomPlayerControlView = if (controllerLayoutId!=-1) {
                            context.run{
                                LayoutInflater.from(this).inflate(controllerLayoutId,null) as CustomPlayerControlView
                            }
                        }else{
                            CustomPlayerControlView(context, null, 0)
                        }
                        // Inserting at the placeholder's index keeps the controller's drawing
                        // order and place among its siblings.
                        val idx = parent.indexOfChild(placeholder)
                        parent.removeView(placeholder)
                        parent.addView(newCtrl,idx)
                        newCtrl
                    }else{
                        parent.removeView(placeholder)
                        null
                    }
                }
                else -> {
                    null
                }
            }
            controller = newController
            controller?.addVisibilityListener(this)
            // With no controller there is nothing to auto-hide, so the timeout becomes 0.
            if (controller == null) {
                this.showTimeoutMs = 0
            }
            // In brightness mode a click sends BRIGHTNESS_UP, in volume mode VOLUME_MUTE. Both go
            // through dispatchKeyEvent, so the controller gets the first chance to handle them.
            volumeBrightnessControlIcon?.setOnClickListener {
                if (gestureMode == GestureMode.NONE) return@setOnClickListener
                val keyCode = if (gestureMode == GestureMode.BRIGHTNESS) {
                    KeyEvent.KEYCODE_BRIGHTNESS_UP
                } else {
                    KeyEvent.KEYCODE_VOLUME_MUTE
                }
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            skipNextButton?.setOnClickListener { skipActionsListener?.onSkipNext() }
            skipPrevButton?.setOnClickListener { skipActionsListener?.onSkipPrevious() }

            // Reads the subtitle text size from the mobile integer resource.
            applySubtitleStyle(R.integer.subtitle_text_size_mobile)

            // The overlay starts hidden: it fades to 0 at startup, and the start action sets a
            // static play/pause icon.
            val endAction = onDisappeared()
            playerControlsOverlay?.animate()?.withStartAction(endAction)?.alpha(0f)?.setDuration(300L)?.start()
        }
    }

    /**
     * Consumes every touch, so touches never reach views behind the player; showing controls is
     * not triggered here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Shows the pause icon when playWhenReady is true and the play icon otherwise, including when
     * no player is set. The animated path mutates the drawable before starting it, so its
     * animation state is kept apart from other users.
     */
    fun updatePlayPauseIcon( animatedIcon: Boolean = true) {
        val shouldShowPauseIcon = player?.playWhenReady == true
        if (animatedIcon) {
            val iconDrawable = if (shouldShowPauseIcon) animPlayToPause else animPauseToPlay
            playPauseButton?.setImageDrawable(iconDrawable)
            iconDrawable?.mutate()
            iconDrawable?.start()
        } else {
            if (shouldShowPauseIcon) {
                playPauseButton?.setImageResource(R.drawable.player_pause)
            } else {
                playPauseButton?.setImageResource(R.drawable.player_play)
            }
        }
    }

    /**
     * Stops the helper but keeps it, so showDebugView can restart the same instance.
     */
    fun releaseDebugHelper() {
        debugHelper?.stop()
        tvDebugView.visibility = GONE
    }

    /**
     * subtitleStyle is an integer resource id whose value is used as the text size in dp. For
     * example, a value of 18 sets 18dp white text on the bern background with no edge.
     */
    fun applySubtitleStyle(subtitleStyle: Int) {
        findViewById<SubtitleView>(R.id.subTitleView)?.run {
            setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    ResourcesCompat.getColor(context.resources, R.color.bern, context.theme) /* backgroundColor */,
                    Color.TRANSPARENT /* windowColor */,
                    CaptionStyleCompat.EDGE_TYPE_NONE /* edgeType */,
                    Color.WHITE /* edgeColor */,
                    ResourcesCompat.getFont(context, R.font.basic_regular) /* typeface */
                )
            )
            setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, context.resources.getInteger(subtitleStyle).toFloat())
        }
    }

    /**
     * Dropping the helper means the next showDebugView builds a new one bound to whatever player
     * is set then.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        debugHelper?.stop()
        debugHelper = null
    }

    /**
     * Returns false without a controller so the event can be handled elsewhere.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        if (controller == null) {
            return false
        }
        showControls(true)
        return true
    }

    /**
     * The controller gets the first chance at media keys; otherwise normal dispatch runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent) =
        controller?.dispatchMediaKeyEvent(event) == true || super.dispatchKeyEvent(event)

    fun isDebugViewVisible() = tvDebugView.visibility == View.VISIBLE

    /**
     * Fades the overlay in when called with byAutoShow, when the controller is visible with no
     * positive timeout, or when autoShow is set and the player is idle, ended or paused. For
     * example, with autoShow on and the player paused, showAnyway is true, so the controller
     * timeout becomes 0 and the controls stay up.
     */
    fun showControls(byAutoShow: Boolean = false) {
        controller?.let { ctrl ->
            val hideAutoMatically = ctrl.isVisible() && ctrl.showTimeoutMs <= 0
            val showAnyway =
                player?.let { p ->
                    autoShow && (p.playbackState == Player.STATE_IDLE ||
                            p.playbackState == Player.STATE_ENDED ||
                            !p.playWhenReady)
                } ?: false
            if (byAutoShow || hideAutoMatically || showAnyway) {
                val toDo = showControlsEndAction(showAnyway)
                playerControlsOverlay?.let { ol ->
                    ol.animate()
                        ?.alpha(1f)
                        ?.setDuration(300L)
                        ?.withEndAction(toDo)
                        ?.start()
                }
            }
        }
    }

    /**
     * The helper is created lazily with the current player and reused on later calls until the
     * view is detached.
     */
    fun showDebugView() {
        if (debugHelper == null) {
            debugHelper = DebugTextViewHelper(player, tvDebugView)
        }
        debugHelper?.start()
        tvDebugView.visibility = View.VISIBLE
    }

    /**
     * Hides the artwork when any video renderer has a selected track. Otherwise it shows the first
     * embedded ID3 picture found in the selected formats' metadata. If no picture is found, the
     * artwork is left as it was.
     */
    fun updateArtwork() {
        val p = player ?: return
        val ts = p.currentTrackSelections

        if ((0 until ts.length).filter { p.getRendererType(it) == C.TRACK_TYPE_VIDEO }.mapNotNull { ts.get(it) }.isNotEmpty()
        ) {
            artworkView?.run {
                setImageResource(android.R.color.transparent)
                visibility = View.INVISIBLE
            }
            return
        }

        (0 until ts.length)
            .mapNotNull { ts.get(it) }
            .map { selection ->
                (0 until selection.length()).mapNotNull { selection.getFormat(it).metadata }
            }.run{
                // Every selection's first picture per metadata entry is decoded before the first
                // bitmap is taken.
                fold(listOf<Bitmap>()) { acc, metadataList ->
                    acc + metadataList.mapNotNull { metadata ->
                        (0 until metadata.length()).map { metadata.get(it) as? ApicFrame }
                            .firstOrNull { it != null }
                            ?.let { apic ->
                                apic.pictureData.let { pictureData ->
                                    BitmapFactory.decodeByteArray(pictureData, 0, pictureData.size)
                                }
                            }
                    }
                }
            }.firstOrNull()?.also { bitmap ->
                val width = bitmap.width
                val height = bitmap.height
                if (width >= 0 && height >= 0) {
                    // The frame takes the picture's own ratio, e.g. a 600x300 cover gives 2.0.
                    val artworkAspectRatio = width.toFloat() / height
                    contentFrame?.setAspectRatio(artworkAspectRatio)
                    artworkView?.run {
                        setImageBitmap(bitmap)
                        visibility = VISIBLE
                    }
                }
            }
    }

    /**
     * Rebuilds only when the type changes or no surface exists. The old view is removed, aspect
     * ratio and resize mode are reapplied, and the new view goes in at index 0 so it is drawn
     * beneath the other children.
     */
    private fun setSurfaceType(newSurfaceType: Int) {
        if (surfaceType != newSurfaceType || surfaceView == null) {
            surfaceType = newSurfaceType
            contentFrame?.run {
                removeView(surfaceView)
                setAspectRatio(aspectRatio)
                setResizeMode(scaleMode)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                surfaceView = if (surfaceType == 0) SurfaceView(context) else TextureView(context)
                surfaceView?.run {
                    this.layoutParams = layoutParams
                    addView(this, 0)
                    if(this is TextureView){
                        // This assigns the TextureView's own listener, which forwards every
                        // callback to the PlayerView property of the same name.
                        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                            override fun onSurfaceTextureAvailable(st: SurfaceTexture, i: Int, i2: Int) {
                                // The player is attached here for a TextureView that was not yet
                                // available when player was assigned.
                                this@PlayerView.surface = Surface(st)
                                player?.setVideoSurface(this@PlayerView.surface)
                                this@PlayerView.surfaceTextureListener?.onSurfaceTextureAvailable(st, i, i2)
                            }
                            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, i: Int, i2: Int) {
                                this@PlayerView.surfaceTextureListener?.onSurfaceTextureSizeChanged(st, i, i2)
                            }
                            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                                // If the outside listener returns false, the texture and Surface
                                // are kept; a missing listener lets the Surface be cleared and
                                // released.
                                if (this@PlayerView.surfaceTextureListener?.onSurfaceTextureDestroyed(st) == false)
                                    return false
                                player?.clearVideoSurface(surface)
                                surface?.release()
                                surface = null
                                return true
                            }
                            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {
                                this@PlayerView.surfaceTextureListener?.onSurfaceTextureUpdated(st)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setAspectRatioMode(aspectRatioMode: AspectRatio) {
        contentFrame?.run {
            // Relies on the declaration order of AspectRatio; any other ordinal leaves the
            // mode unchanged.
            when (aspectRatioMode.ordinal) {
                0 -> setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                1 -> setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                2 -> setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
            }
        }
    }

    /**
     * onClick returns true when playback state changed, which triggers the animated icon. The
     * controller timeout is then reset either way, so a press while auto-shown with timeout 0
     * brings auto-hide back.
     */
    fun setPlayPauseClickListener(onClick: () -> Boolean) {
        playPauseButton?.setOnClickListener {
            if ( onClick() ) {
                updatePlayPauseIcon()
            }
            controller?.showTimeoutMs = showTimeoutMs
        }
    }

    fun setPlaybackExceptionListener(provided: PlaybackExceptionListener?) {
        playbackExceptionListener = provided
    }

    fun setOnSkipActionsClickListener(provided: SkipActionsClickListener?) {
        skipActionsListener = provided
    }
    fun setPlayerPositionDiscontinuity(provided: PositionDiscontinuityListener?) {
        this.positionDiscontinuityListener = provided
    }

    fun setPlayerStateChangedListener(provided: PlayerStateChangedListener?) {
        this.playerStateListener = provided
    }

    fun setPlayerViewTapListener(provided: PlayerView.ViewTapListener?) {
    }

    /**
     * The flag is cleared when the fade starts, so the buttons stop taking clicks at once rather
     * than after 300 ms.
     */
    override fun onControllerHidden() {
        playerControlsOverlay?.animate()?.alpha(0f)
            ?.withStartAction {
                playerControlsIsVisible = false
                playerControlAnimationListener?.onHideStarted()
            }
            ?.setDuration(300L)
            ?.start()
    }

    override fun onControllerShown() {
    }

    /**
     * Mirrors the visibility onto the surface view as well.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        surfaceView?.visibility = visibility
    }

    /**
     * Registers this view for visibility events and gives the new controller the current player.
     */
    fun setPlayerControlView(providedController: CustomPlayerControlView?) {
        this.controller = providedController
        controller?.addVisibilityListener(this)
        controller?.player = player
    }

    private inner class PlayerListener : Player.EventListener, VideoListener {

        /**
         * Buffering hides the play/pause button. Otherwise the button is shown only while the
         * controller is on screen, and is left as it is when the controller is hidden.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_BUFFERING) {
                playPauseButton?.visibility = View.INVISIBLE
            } else if (controller?.isShown == true) {
                playPauseButton?.visibility = View.VISIBLE
            }
            playerStateListener?.onPlayerStateChanged(playWhenReady, playbackState)
        }

        override fun onRenderedFirstFrame() {}

        /**
         * Track changes can add or remove the video track, which decides between showing and
         * hiding the artwork.
         */
        override fun onTracksChanged(tracks: TrackGroupArray, selections: TrackSelectionArray) {
            updateArtwork()
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onSeekProcessed() {}

        override fun onPlayerError(error: ExoPlaybackException) {
            playbackExceptionListener?.onPlayerError(error)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            positionDiscontinuityListener?.onPositionDiscontinuity()
        }

        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {}
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        /**
         * Uses the display ratio with pixel aspect. For example, 1440x1080 with a pixel ratio of
         * 1.333 gives about 1.78; a height of 0 falls back to 1. The stored value is reused if the
         * surface is rebuilt.
         */
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            contentFrame?.let { frame ->
                aspectRatio = if (height == 0) 1F else width * pixelWidthHeightRatio / height
                frame.setAspectRatio(aspectRatio)
            }
        }
    }

    /**
     * Runs when the fade-in ends; showAnyway sets timeout 0 so the controller does not auto-hide.
     */
    private fun showControlsEndAction(showAnyway: Boolean): () -> Unit {
        return {
            playerControlsIsVisible = true
            controller?.showTimeoutMs = if (showAnyway) 0 else showTimeoutMs
            playerControlAnimationListener?.onShowStarted()
        }
    }

    /**
     * Sets the icon without animation for the overlay's initial hidden state.
     */
    private fun onDisappeared(): () -> Unit = {
        updatePlayPauseIcon(false)
    }

    companion object {
        /**
         * Message code that PlayerViewHandler acts on; other codes are ignored.
         */
        private const val GESTURE_HANDLER_MSG = 1307

        /**
         * Fades the given view out and runs [endAction] when the animation ends.
         */
        fun fadeOut(view: View, endAction: () -> Unit): ViewPropertyAnimator {
            // The animator is returned so callers can keep or cancel it.
            val viewAnimation = view.animate().alpha(0f).setDuration(300L).withEndAction(endAction)
            viewAnimation.start()
            return viewAnimation
        }
    }

    /**
     * NONE makes the volume/brightness icon click a no-op.
     */
    enum class GestureMode {
        BRIGHTNESS, VOLUME, NONE
    }
}
