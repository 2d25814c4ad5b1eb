/*
 * Drives a leanback playback control row around a player built by DefaultPlayerFactory, and
 * interleaves ad breaks reported as IMA AdEvents. createPlayer releases any previous player,
 * builds a new one, hooks the ad listeners and attaches it to playerView, while
 * detachFromPlayerView and releasePlayer undo this. Player state changes, ad events and row
 * actions come back into this class, which updates the play/pause icon, the media session state,
 * the skip-ad countdown and the chosen bitrate. Key presses, fade-ins, pauses and state-3 session
 * updates restart a 3-second main-thread timer held in disposables. Position reads prefer a
 * pending seek position from seekHandler over the player's own position.
 */
package app.playback

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomPlayPauseAction
import androidx.leanback.widget.Action
import androidx.leanback.widget.TypedDispatcher
import androidx.leanback.widget.FastForwardSpeedAction
import androidx.leanback.widget.RewindSpeedAction
import app.analytic.data.PlaybackStateProvider
import app.analytic.data.PositionProvider
import app.analytic.data.WatchingEventListener
import app.dispatch.ResultConsumer
import app.error3.AspectRatio
import app.error3.CauseError
import app.error3.WrappedError
import app.playback.ui.AdPlaybackControls
import app.player.SettingsAction
import app.player.settings.AspectRatioSettingAction
import app.player.settings.DebugViewSettingAction
import app.player.settings.PlayerSettingAction
import app.player.settings.PlayerSettingValue
import app.player.settings.PlayerSettingActionsKt.aspectRatioAction
import app.tv.cards.ResourceAction
import app.ui.support.AppSettings
import app.ui.support.addFragment
import app.ui.support.removeAllItems
import app.ui.utils.addDisposable
import app.util3.SharedUtilsKt.emptyTimeString
import ads.ErrorConsumer
import ads.player.AbstractWinkPlayer
import ads.player.DefaultPlayerFactory
import ads.player.PlaybackConfig
import ads.player.SelectionMode
import collection.callbacks.ItemsCallback
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.playback.PlayerMode
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment
import content.AdsListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import speed.PlaybackSpeed
import ru.rt.video.player.ui.views.PlayerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class AbstractPlayerPresenter(
    context: Context,
    @JvmField val fragment: androidx.leanback.app.PlaybackSupportFragment,
    appName: String
) : AdPlaybackControls(context, intArrayOf(1, 2, 3, 4)),
    PlayerView.PlayerStateListener,
    PlayerView.PlaybackExceptionListener,
    PositionProvider,
    PlaybackStateProvider,
    SeekHandler.SeekTarget {

    /**
     * Built on first use, so the context is read only when the setting is first asked for.
     */
    private val aspectRatioSetting: AspectRatioSettingAction by lazy { aspectRatioAction(context) }

    /**
     * Two choices: id 1 (turn on, unchecked) and id 0 (turn off, checked), so the debug view
     * starts off; updateTrackSelection looks only at whether id 1 is checked.
     */
    private val debugViewSetting: DebugViewSettingAction by lazy {
        DebugViewSettingAction(
            context.resources.getString(ru.rt.video.app.tw.R.string.player_debug_view),
            listOf(
                PlayerSettingValue(
                    1L,
                    context.resources.getString(ru.rt.video.app.tw.R.string.turn_on), false, 0
                ),
                PlayerSettingValue(
                    0L,
                    context.resources.getString(ru.rt.video.app.tw.R.string.turn_off),
                    true, 0
                )
            )
        )
    }

    private val settingsAction: SettingsAction by lazy { SettingsAction(context) }

    /** The settings button of the row; opens the player settings. */
    fun settingsActionItem(): SettingsAction = settingsAction

    /** The aspect ratio setting. */
    fun aspectRatioSettingItem(): AspectRatioSettingAction = aspectRatioSetting

    /**
     * Handlers get a WeakReference so a queued message does not keep this presenter reachable
     * after the screen goes away.
     */
    private val progressRefreshHandler: ProgressRefreshHandler by lazy {
        ProgressRefreshHandler(WeakReference(this))
    }

    private val seekHandler: SeekHandler by lazy {
        SeekHandler(WeakReference(this))
    }

    /**
     * Holds only the hide timer in the shown code; scheduleHideControls clears it before each new
     * timer, so timers replace each other instead of stacking.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Fails with a NullPointerException on first use if AppSettings.instance is still null.
     */
    private val appSettings: AppSettings by lazy { AppSettings.instance!! }

    /**
     * Initialised during construction and reads appSettings through getPlaybackConfig, so
     * AppSettings.instance must already be set when a presenter is created.
     */
    private val playerFactory: DefaultPlayerFactory = DefaultPlayerFactory(context, null, getPlaybackConfig(), appName)

    /**
     * Null until createPlayer succeeds and again after releasePlayer or a failed creation;
     * getPlayer2 throws while it is null.
     */
    private var player: AbstractWinkPlayer? = null

    private val delayedHideAction: DelayedHideAction by lazy { DelayedHideAction(this) }

    @JvmField var mediaSession: MediaSession? = null

    @JvmField var playerView: PlayerView? = null
    var playbackController: WatchingEventListener? = null
    var playerStateListener: PlayerView.PlayerStateListener? = null
    var playerErrorListener: PlayerView.PlaybackExceptionListener? = null

    /**
     * Run once at the next state-3 update in onPlayerStateChanged, then cleared.
     */
    var pendingResumeAction: Function0<Unit>? = null

    protected var contentInfo: AdsListener? = null

    protected var playPauseAction: Action? = null

    /** The action currently held down (AdsSelectionListener sets and clears it). */
    @JvmField var playPauseAction3: Action? = null

    /**
     * Set to AD by updateAdProgress; shouldShowSkipButton treats DEFAULT and AD differently once
     * the countdown has passed the skip offset.
     */
    @JvmField var playbackMode: PlayerMode = PlayerMode.DEFAULT
    /**
     * Starts as one automatic choice; availableBitrates and bitrateList start as the same one-item
     * list, which is what lets bitrateSelectionListener take its first submission.
     */
    @JvmField protected var selectedBitrate: PlaybackConfig = PlaybackConfig(SelectionMode.AUTO, -1)
    @JvmField protected var availableBitrates: List<PlaybackConfig> = listOf(selectedBitrate)
    @JvmField protected var bitrateList: List<PlaybackConfig> = availableBitrates

    /**
     * Fed by the player after onPlayerStateChanged asks it to publish bitrate options.
     */
    private val bitrateSelectionListener: ItemsCallback = object : ItemsCallback {
        override fun submitItems(bitrateList: List<PlaybackConfig>) {
            // Returns early unless availableBitrates still equals the bitrateList property, so a
            // list is taken only while that holds.
            if (availableBitrates != this@AbstractPlayerPresenter.bitrateList) {
                return
            }
            availableBitrates = bitrateList
            val defaultBitrateIndex = getDefaultBitrateIndex()
            // With the default getDefaultBitrateIndex of -1, a list whose heights are, say, 360,
            // 720 and 1080 has no match and the last entry (1080) is chosen.
            selectedBitrate = bitrateList.firstOrNull { it.getVideoHeight() == defaultBitrateIndex }
                ?: bitrateList.last()
            // The subclass hook runs before selectBitrate pushes the choice to the player.
            onContentPrepared()
            selectBitrate(selectedBitrate.getVideoHeight())
        }
    }

    /**
     * createPlayer calls these on the fragment only when the fragment implements this interface;
     * all methods default to doing nothing.
     */
    interface PlaybackErrorListener {
        fun onWrappedError() {}
        fun onCauseError() {}
        fun handlePlaybackError(error: com.google.android.exoplayer2.ExoPlaybackException) {}
    }
    /** A screen told when playback reached its end. */
    interface PlaybackListener {
        fun onPlaybackEnd(elapsedRealtimeMillis: Long)
    }
    /** A screen that hides its controls when the glue asks, unless an ad plays. */
    interface ControlsListener {
        fun onAdControlsChanged(disableAutoHide: Boolean)
    }

    /**
     * Gets every forwarded ad event and a call right after each successful player creation.
     */
    var adEventListener: AdEventListener? = null

    /**
     * Seconds before an ad may be skipped, taken from the ad's skip time offset; 0 means not
     * skippable.
     */
    @JvmField protected var adSkipOffset: Long = 0L
    /**
     * True only while an ad break forced playback on content that was paused, so
     * CONTENT_RESUME_REQUESTED can pause it again.
     */
    private var pausedForAd: Boolean = false
    private var adPodTotal: Int = 0
    private var adPodPosition: Int = 0

    /**
     * Set on SKIPPED and run once when the player reaches state 3 during the content-resume phase.
     */
    private var pendingContentResumeAction: Function0<Unit>? = null

    interface PlaybackProgressListener {
        fun onProgressChanged(progress: Int)
        fun onPlaybackStarted(startPlayback: Boolean)
    }

    /**
     * onPlayerCreated has an empty default, so listeners need only implement onAdEvent.
     */
    interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
        fun onPlayerCreated() {}
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
        /** Read by Java callers only to make sure the class is initialised. */
        const val `$r8$clinit`: Int = 0
    }

    /**
     * Turns seeking on for the base controls and makes each completed fade-in restart the hide
     * timer.
     */
    init {
        seekEnabled = true
        fragment.fadeCompleteListener = object : androidx.leanback.app.PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun onFadeInComplete() {
                this@AbstractPlayerPresenter.scheduleHideControls()
            }
            override fun onFadeOutComplete() {}
        }
    }

    /**
     * Reports 1 while isPlaying holds and 0 otherwise, with no other speeds.
     */
    override fun getPlaybackSpeed(): Int = if (isPlaying()) 1 else 0

    override fun getPosition(): Long = getDisplayedPosition().toLong()

    /**
     * Returns 0 before a player exists so the row can render without one.
     */
    override fun getDisplayedDuration(): Int = if (isPlayerInitialized()) getPlayer2().getDuration().toInt() else 0

    /**
     * A seek that is still being stepped through wins over the player position, so the row shows
     * the target, not where playback really is.
     */
    override fun getDisplayedPosition(): Int {
        if (!isPlayerInitialized()) return 0
        return if (getSeekController().isPositionInRange()) getSeekController().seekPosition else getPlayer2().currentPosition.toInt()
    }

    /**
     * Leaves the settings button as the only item; subclasses override to add their own actions.
     */
    open fun configureAdapter(adapter: ArrayObjectAdapter) {
        adapter.clear()
        adapter.add(settingsAction)
    }

    /**
     * Unhooks the view's player and listeners first so a player being released cannot call back
     * into a view or listener that is going away.
     */
    protected open fun detachFromPlayerView() {
        Logger2.appLog.info("detachFromPlayerView")
        if (playerView != null) {
            playerView?.setPlayer(null)
            playerView?.setPlayerControlView(null)
            playerView?.setPlaybackExceptionListener(null)
            playerView?.setPlayerStateChangedListener(null)
        }
        playerView = null
        playerStateListener = null
        playerErrorListener = null
        val seekController = getSeekController()
        // Drops a pending seek-restore callback so it cannot run against a released player.
        seekController.removeCallbacks(seekController.restoreSeekRunnable)
        // The media session is released before the player, so no state update reaches the session
        // after it ends.
        releaseMediaSession()
        releasePlayer()
    }

    protected open fun onContentPrepared() {}

    /**
     * Compared against video heights in bitrateSelectionListener; -1 matches no height there, so
     * the last bitrate is used.
     */
    open fun getDefaultBitrateIndex(): Int = -1

    open fun getDefaultAspectRatio(): AspectRatio = AspectRatio.ASPECT_RATIO_16_9

    open fun getTrackGroups(): List<PlayerSettingAction> = emptyList()

    /**
     * Only speed 1 starts the watching events and sets the play/pause action to its index-1 state.
     */
    override fun onSpeedChanged(speed: Int) {
        if (speed == 1) {
            playbackController?.start()
            updatePlayPauseAction(0)
        }
    }

    override fun getEnabledActionIds(): List<Int> = mutableListOf(100)

    /**
     * Back leaves the screen at once unless the last ad event was CONTENT_RESUME_REQUESTED; every
     * other key restarts the hide timer before the base class handles it.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            fragment.requireActivity().finish()
            return true
        }
        scheduleHideControls()
        return super.onKey(view, keyCode, event)
    }

    override fun onPlaybackError(error: com.google.android.exoplayer2.PlaybackException) {
        playbackController?.onError()
        playerErrorListener?.onPlaybackError(error)
    }

    /**
     * Progress refresh runs only while controls are shown; hiding removes any queued message 1 so
     * no refresh fires behind a hidden overlay.
     */
    override fun onControlsVisibilityChanged(visible: Boolean) {
        Logger2.appLog.debug("enableProgressUpdating: $visible")
        if (!visible) {
            progressRefreshHandler.removeMessages(1)
        } else {
            progressRefreshHandler.scheduleRefresh()
        }
    }

    open fun onAspectRatioChanged(aspectRatio: AspectRatio) {}
    open fun onBitrateSelected(bitrate: PlaybackConfig) {}

    /**
     * Requires a created player, since getPlayer2 throws otherwise.
     */
    open fun seekTo(position: Int) {
        getPlayer2().seekTo(position.toLong())
    }

    /**
     * Seeks and then redraws progress at once, without waiting for the next refresh tick.
     */
    override fun setPosition(position: Int) {
        getPlayer2().seekTo(position.toLong())
        updateProgress()
    }

    protected open fun isContentResumeAllowed(): Boolean = false

    /**
     * From 0 to the displayed duration, so 0 to 0 before a player exists.
     */
    override fun getSeekRange(): IntRange = IntRange(0, getDisplayedDuration())
    /**
     * Denies seeking in every direction by default; subclasses decide when it is allowed.
     */
    override fun isSeekAllowed(direction: SeekHandler.SeekDirection): Boolean = false

    override fun getPosterDrawable(): Drawable? = null
    override fun isLive(): Boolean = false
    /**
     * Both return an empty string before a player exists.
     */
    fun getPlayerInfo(): String = if (isPlayerInitialized()) getPlayer2().getManifestUrl() else ""
    fun getCurrentUriString(): String = if (isPlayerInitialized()) getPlayer2().sourceUri?.toString().orEmpty() else ""
    /**
     * During an ad this returns the content position, so the buffered mark stays on the main
     * content rather than the ad.
     */
    fun getBufferedPosition(): Int {
        if (!isPlayerInitialized()) return 0
        if (getPlayer2().isPlayingAd) return getPlayer2().contentPosition.toInt()
        if (getSeekController().isPositionInRange()) return getSeekController().seekPosition
        return getPlayer2().currentPosition.toInt()
    }

    /**
     * Drives the skip-ad countdown: with a 5-second offset and a countdown value of 2, remaining
     * is 3 and the label shows 3; at 5 or more during AD_PROGRESS the skip action gets focus.
     */
    override fun updateProgress() {
        super.updateProgress()
        if (isPlayerInitialized()) {
            playbackRowsAdapter.f(getPlayer2().duration)
            if (getPlayer2().isPlayingAd && adSkipOffset > 0L) {
                val countdownSeconds = getAdCountdownSeconds().toLong()
                val remaining = adSkipOffset - countdownSeconds
                if (adSkipOffset <= countdownSeconds && adEventType == AdEvent.AdEventType.AD_PROGRESS) {
                    focusSkipAction()
                } else if (remaining > 0L) {
                    setSkipCountdown(remaining.toInt())
                }
            }
        }
    }

    fun notifyRowChanged() {
        playbackRowsAdapter?.g?.let { it.removeAllItems() }
    }

    fun getSeekController(): SeekHandler = this.seekHandler

    /**
     * Throws UninitializedPropertyAccessException instead of returning null, so callers either
     * check isPlayerInitialized or run only after createPlayer.
     */
    fun getPlayer2(): AbstractWinkPlayer = this.player ?: throw UninitializedPropertyAccessException("player")

    /**
     * Any old player is released and dropped before the new one is built, so at most one player is
     * held at a time.
     */
    protected fun createPlayer(contentInfo: AdsListener, addToLabels: Boolean) {
        if (isPlayerInitialized()) {
            getPlayer2().releasePlayer()
            player = null
        }
        Logger2.appLog.debug("Create player for $contentInfo")
        this.contentInfo = contentInfo

        // On either creation error the fragment is told if it implements PlaybackErrorListener and
        // the method returns with player still null, so no ad hooks or view binding happen.
        try {
            player = playerFactory.createPlayer(contentInfo, addToLabels)
        } catch (e: CauseError) {
            if (fragment is PlaybackErrorListener) {
                fragment.onCauseError()
            }
            return
        } catch (e: WrappedError) {
            if (fragment is PlaybackErrorListener) {
                (fragment as PlaybackErrorListener).onWrappedError()
            }
            return
        }

        adEventListener?.onPlayerCreated()

        // Only content with an ad URL gets the TypedDispatcher as its playback bar.
        if (contentInfo.adsUrl.isNotEmpty()) {
            val presenter = TypedDispatcher(this)
            playbackBar = presenter
            controller?.s = presenter
        }
        // Ad events go through AdEventForwarder and ad errors to AdErrorLogger before the player
        // is shown in the view.
        getPlayer2().adEventListener = AdEventForwarder(this)
        getPlayer2().adErrorListener = AdErrorLogger.INSTANCE
        playerView?.setPlayer(getPlayer2())
    }

    /**
     * Changes speed but keeps pitch at 1.0; for example a speed of 1.5 plays faster at normal
     * pitch.
     */
    fun setPlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        val exoPlayer: SimpleExoPlayer = getPlayer2()
        val parameters = PlaybackParameters(playbackSpeed.speed, 1.0f)
        exoPlayer.playbackParameters = parameters
        
    }

    /**
     * Aspect ratio maps the checked value's id to the AspectRatio with that ordinal; the debug
     * setting shows debug info only while the value with id 1 is checked.
     */
    open fun updateTrackSelection(setting: PlayerSettingAction) {
        if (setting is AspectRatioSettingAction) {
            if (playerView != null) {
                val selectedValue = setting.getValues().firstOrNull { it.isChecked() }
                val aspectRatio = AspectRatio.values().first {
                    selectedValue != null && it.ordinal.toLong() == selectedValue.getId()
                }
                applyAspectRatio(setting, aspectRatio)
            }
        } else if (setting is DebugViewSettingAction) {
            playerView?.let { view ->
                val debugEnabled = setting.getValues().firstOrNull { it.getId() == 1L }?.isChecked() == true
                if (debugEnabled) {
                    view.showDebugInfo()
                } else {
                    view.hideDebugInfo()
                }
            }
        }
    }

    /**
     * While an ad plays, every action except play/pause is ignored.
     */
    override fun onActionSelected(action: Action) {
        if (getPlayer2().isPlayingAd && action !is CustomPlayPauseAction) return
        handleActionClick(action, null)
        Logger2.appLog.debug("onActionClicked $action")
        // Rewind and fast-forward are already handled by handleActionClick above, so here they
        // only report a rewind to the watching events.
        if (action is RewindSpeedAction || action is FastForwardSpeedAction) {
            playbackController?.rewind()
            return
        }
        // Index 1 shows the pause icon and the label at index 0; index 0 shows the play icon and
        // the label at index 1.
        if (action is CustomPlayPauseAction) {
            val multiAction = action
            val nextIndex = if (multiAction.index == 1) 0 else 1
            val drawableRes = if (multiAction.index == 1) ru.rt.video.app.tw.R.drawable.ic_pause else ru.rt.video.app.tw.R.drawable.ic_play
            showPlayPauseIcon(ContextCompat.getDrawable(context, drawableRes))
            setCurrentTitle(multiAction.getLabel(nextIndex).toString())
        } else if (action is SettingsAction) {
            fragment.hideControlsOverlay(true)
            val trackGroups = ArrayList<PlayerSettingAction>()
            trackGroups.addAll(getTrackGroups())
            val settingsFragment = PlayerSettingsFragment.newInstance(trackGroups)
            settingsFragment.actionListener = { updateTrackSelection(it) }
            settingsFragment.setTargetFragment(fragment, 0)
            val activity = context
            // Casts the context to FragmentActivity, so the presenter must be built with an
            // activity context.
            addFragment((activity as FragmentActivity).supportFragmentManager, settingsFragment)
        }
    }

    /**
     * Rewind and fast-forward step the seek controller one step and redraw progress; every other
     * action goes to the base class and its result is returned.
     */
    override fun handleActionClick(action: Action, event: KeyEvent?): Boolean {
        var handled = true
        if (action is RewindSpeedAction) {
            getSeekController().seek(SeekHandler.SeekDirection.REWIND)
            updateProgress()
        } else if (action is FastForwardSpeedAction) {
            getSeekController().seek(SeekHandler.SeekDirection.FAST_FORWARD)
            updateProgress()
        } else {
            handled = super.handleActionClick(action, event)
        }
        return handled
    }

    /**
     * Resource actions always get an empty title; other actions show their label only when
     * checked.
     */
    open fun updateTitle(isChecked: Boolean, action: Action, errorAppearanceId: Int) {
        if (action is ResourceAction) {
            controller.I("", errorAppearanceId)
        } else {
            val title = if (isChecked) action.label1.toString() else ""
            controller.I(title, errorAppearanceId)
        }
    }

    /**
     * Needs playWhenReady plus player state 2 or 3, so a player that is set to play but in any
     * other state counts as not playing.
     */
    protected open fun isPlaying(): Boolean = isPlayerInitialized() && getPlayer2().playWhenReady && setOf(2, 3).contains(getPlayer2().playbackState)

    /**
     * Does nothing unless playing; otherwise stops playback, reports the session state, tells the
     * watching events and sets the action to its index-0 state.
     */
    override fun pause() {
        if (isPlaying()) {
            scheduleHideControls()
            getPlayer2().playWhenReady = false
            updatePlaybackState(2)
            playbackController?.onPause()
            updatePlayPauseAction(1)
            toggleControlsVisibility()
        }
    }

    fun isPlayerInitialized(): Boolean = player != null

    /**
     * Restarts the 3-second timer on the main thread; its tick goes to ResultConsumer built on
     * this presenter, and errors to HIDE_CONTROLS_ERROR.
     */
    private fun scheduleHideControls() {
        disposables.clear()
        (
            Observable.timer(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    ResultConsumer(this),
                    ErrorConsumer.HIDE_CONTROLS_ERROR
                )
        )
            .addDisposable(disposables)
    }

    /**
     * The progress row is refreshed both before and after the content is shown, then the control
     * row is rebuilt and the displayed position passed on.
     */
    open fun updateUiAfterAdEnded() {
        refreshProgressRow()
        showContent()
        refreshProgressRow()
        fragment.hideControlsOverlay(true)
        configureAdapter(playbackRowsAdapter?.g as ArrayObjectAdapter)
        controller.u?.e(getDisplayedPosition().toLong())
    }

    /**
     * When the event has no ad, the previous skip offset and pod numbers are kept and shown again.
     */
    private fun updateAdProgress(adEvent: AdEvent) {
        var isSkippable = false
        val ad = adEvent.ad
        if (ad != null) {
            ad.duration
            // A non-skippable ad sets the offset to 0, which shouldShowSkipButton and
            // updateProgress read as no countdown.
            adSkipOffset = if (ad.isSkippable) ad.skipTimeOffset.toLong() else 0L
            isSkippable = ad.isSkippable
            adPodTotal = ad.adPodInfo.totalAds
            adPodPosition = ad.adPodInfo.adPosition
        }
        // Runs before playbackMode is set to AD below, so this check sees the mode left by earlier
        // calls.
        showAdInfo(adPodPosition, adPodTotal, shouldShowSkipButton())
        setSkipCountdown(adSkipOffset.toInt())
        refreshProgressRow()
        configureAdapter(playbackRowsAdapter?.g as ArrayObjectAdapter)
        setLayoutVisible(isSkippable)
        fragment.showControlsOverlay(true)
        playbackMode = PlayerMode.AD
        refreshPlaybackState()
    }

    /**
     * 1 shows the pause icon, index 0 and the play label; any other value shows the play icon,
     * index 1 and the pause label.
     */
    private fun updatePlayPauseAction(action: Int) {
        val resourceId = if (action == 1) ru.rt.video.app.tw.R.drawable.ic_pause else ru.rt.video.app.tw.R.drawable.ic_play
        showPlayPauseIcon(ContextCompat.getDrawable(context, resourceId))
        if (playPauseAction is CustomPlayPauseAction) {
            (playPauseAction as CustomPlayPauseAction).index = if (action == 1) 0 else 1
        }
        if (playPauseAction is CustomPlayPauseAction) {
            val stringRes = if (action == 1) ru.rt.video.app.tw.R.string.lb_playback_controls_play else ru.rt.video.app.tw.R.string.lb_playback_controls_pause
            controller.I(context.getString(stringRes), -1)
        }
    }

    /**
     * Does nothing without a media session; the session gets the displayed position, speed 1.0 and
     * the same action set each time.
     */
    protected fun updatePlaybackState(state: Int) {
        if (mediaSession == null) return
        val builder = PlaybackState.Builder()
        builder.setState(state, getDisplayedPosition().toLong(), 1.0f).setActions(54L)
        mediaSession?.setPlaybackState(builder.build())
        // State 3 also restarts the hide timer.
        if (state == 3) {
            scheduleHideControls()
        }
    }

    /**
     * True when ad info is visible and either the ad is not skippable, the countdown has not
     * passed the offset, or it has passed in DEFAULT mode; for example offset 5 and countdown 7
     * gives true in DEFAULT but false in AD.
     */
    fun shouldShowSkipButton(): Boolean =
        (adSkipOffset > 0 && adVisible && adSkipOffset >= getAdCountdownSeconds()) ||
        (adSkipOffset > 0 && adVisible && adSkipOffset <= getAdCountdownSeconds() && playbackMode == PlayerMode.DEFAULT) ||
        (adSkipOffset == 0L && adVisible)

    /**
     * A null ratio falls back to getDefaultAspectRatio without calling onAspectRatioChanged; only
     * the value whose id equals the ratio's ordinal stays checked.
     */
    fun applyAspectRatio(aspectRatioSettingAction: AspectRatioSettingAction, aspectRatio: AspectRatio?) {
        playerView?.let { playerView ->
            val aspectRatio2 = if (aspectRatio != null) {
                onAspectRatioChanged(aspectRatio)
                aspectRatio
            } else getDefaultAspectRatio()
            playerView.setAspectRatioMode(aspectRatio2)
            aspectRatioSettingAction.getValues().forEach { value ->
                value.setChecked(aspectRatio2.ordinal.toLong() == value.getId())
            }
        }
    }

    protected fun getPlaybackConfig(): AppSettings = appSettings

    /**
     * Rounds to the nearest thousand. For example, 12600 gives 13, and 65400 gives 65.
     */
    private fun getAdCountdownSeconds(): Int = (getDisplayedPosition() + 500) / 1000

    /**
     * Picks the bitrate with that video height or the last one available, pushes it to the player,
     * tells the subclass and then refreshes the row; does nothing without a player.
     */
    protected fun selectBitrate(height: Int) {
        if (isPlayerInitialized()) {
            selectedBitrate = availableBitrates.firstOrNull { it.getVideoHeight() == height }
                ?: availableBitrates.last()
            getPlayer2().selectBitrate(selectedBitrate)
            onBitrateSelected(selectedBitrate)
            notifyRowChanged()
        }
    }

    /**
     * Clears player afterwards, so isPlayerInitialized turns false and later reads return their
     * defaults.
     */
    protected fun releasePlayer() {
        if (isPlayerInitialized()) {
            Logger2.appLog.debug("Release player for $contentInfo")
            getPlayer2().releasePlayer()
            playerView?.setPlayer(null)
            player = null
        }
    }

    /**
     * At state 3 the pending resume runs once and, when subclasses allow, the player is asked to
     * publish bitrates, which then reach bitrateSelectionListener.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == 3) {
            pendingResumeAction?.invoke()
            pendingResumeAction = null
            if (isContentResumeAllowed()) {
                with(getPlayer2()) {
                    bitrateListener = bitrateSelectionListener
                    publishBitrateOptions()
                }
            }
        }
        // A skip recorded earlier finishes its UI update only once content is ready again after
        // the ad break.
        if (playbackState == 3 && adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            pendingContentResumeAction?.invoke()
            pendingContentResumeAction = null
        }
        playerStateListener?.onPlayerStateChanged(playWhenReady, playbackState)
        toggleControlsVisibility()
    }

    /**
     * Deactivates the session before releasing it and clears the field, so later
     * updatePlaybackState calls return early.
     */
    protected fun releaseMediaSession() {
        Logger2.appLog.debug("Media session being released!")
        mediaSession?.run {
            isActive = false
            release()
            mediaSession = null
        }
    }

    /**
     * LOADED and ALL_ADS_COMPLETED are dropped silently; LOG and AD_BREAK_FETCH_ERROR are logged
     * as errors and never forwarded.
     */
    open fun handleAdEvent(adEvent: AdEvent) {
        if (adEvent.type == AdEvent.AdEventType.LOADED || adEvent.type == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            return
        }
        if (adEvent.type != AdEvent.AdEventType.LOG && adEvent.type != AdEvent.AdEventType.AD_BREAK_FETCH_ERROR) {
            adEventListener?.onAdEvent(adEvent)
            // Stored before the branch below, so onKey, updateProgress and onPlayerStateChanged
            // see the latest event type.
            adEventType = adEvent.type
            when (adEvent.type) {
                // Blanks the time label and forces paused content to play so the ad can run,
                // remembering this in pausedForAd.
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    setCurrentTime(emptyTimeString())
                    if (!getPlayer2().playWhenReady) {
                        pausedForAd = true
                        getPlayer2().playWhenReady = true
                    }
                    updateAdProgress(adEvent)
                }
                AdEvent.AdEventType.STARTED -> {
                    updateAdProgress(adEvent)
                }
                AdEvent.AdEventType.COMPLETED -> {
                    // Stops controls from resuming when focus changes once an ad completes.
                    controller.E?.setResumesControlsOnFocusChange(false)
                }
                AdEvent.AdEventType.SKIPPED -> {
                    // Deferred until the player reaches state 3 again, when onPlayerStateChanged
                    // runs it.
                    pendingContentResumeAction = { updateUiAfterAdEnded() }
                }
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    // Undo the forced playback that was started for the ad break
                    if (pausedForAd) {
                        pausedForAd = false
                        getPlayer2().playWhenReady = false
                    }
                    updateUiAfterAdEnded()
                }
                else -> {}
            }
        } else {
            Logger2.appLog.error("something went wrong $adEvent")
        }
    }

}
