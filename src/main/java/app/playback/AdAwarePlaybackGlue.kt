/*
 * Drives a Leanback playback control row for a player that can alternate IMA ads with content.
 * Position, duration and play state are read from PlayerApi through runIfReady, falling back to
 * zero or false, and the seek controller's target replaces the player position while a seek is in
 * range. Ad events enter through handleAdEvent, which records the last event type in adEventType
 * and switches the row between ad mode (onAdStarted and the skip countdown) and content
 * (updateUiAfterAdEnded). That recorded type also decides the back key, skip focus and the
 * one-shot actions run when the player reports READY. createControlsRowPresenter must run before
 * refreshControls, onAdStarted or updateUiAfterAdEnded, because they cast the adapter it installs.
 */
package app.playback

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import app.player.SettingsAction
import app.analytic.data.PlaybackStateProvider
import app.analytic.data.PositionProvider
import app.analytic.data.WatchingEventListener
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomPlayPauseAction
import androidx.leanback.widget.Action
import androidx.leanback.widget.FastForwardSpeedAction
import androidx.leanback.widget.RewindSpeedAction
import androidx.leanback.widget.PlaybackTransportRowPresenter
import app.player.epg.ChannelPlayerPresenter
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.playback.PlayerMode
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment
import app.tv.cards.ButtonPresenterSelector
import app.tv.cards.ResourceAction
import app.util3.SharedUtilsKt.emptyTimeString
import app.util3.lazyUnsafe
import app.mediaitemdetails.runIfReady
import app.mediaitemdetails.runIfStateReady
import app.dispatch.ResultConsumer
import app.error3.AspectRatio
import rxutils.addTo
import app.ui.utils.getColorCompat
import app.playback.ui.AdPlaybackControls
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import app.player.core.PlaybackState
import app.player.core.PlayerApi
import app.playerview.PlayerDelegateHost
import ads.player.PlaybackConfig
import ads.player.SelectionMode
import ru.rt.video.app.tw.R
import ru.rt.video.player.service.PlayerHolder
import ru.rt.video.player.service.VideoPlayer
import app.player.settings.AspectRatioSettingAction
import app.player.settings.DebugViewSettingAction
import app.player.settings.PlayerSettingAction
import app.player.settings.PlayerSettingValue
import app.player.settings.PlayerSettingActionsKt.aspectRatioAction
import app.ui.support.AppSettings
import app.ui.support.addFragment
import app.ui.support.removeAllItems

/**
 * Abstract glue whose subclasses supply settings items and hooks; it implements the position and
 * playback-state providers, the seek target and PlayerHolder from the same player-backed getters.
 */
abstract class AdAwarePlaybackGlue(
    @JvmField val fragment: PlaybackSupportFragment,
    @JvmField val viewMediator: PlayerHost,
    @JvmField val navigator: AppSettings
) : AdPlaybackControls(fragment.requireContext(), intArrayOf(1, 2, 3, 4)), PositionProvider, PlaybackStateProvider, SeekHandler.SeekTarget, PlayerHolder {
    /**
     * Receives every ad event that handleAdEvent does not filter out, before the glue reacts to
     * it.
     */
    interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
        fun onAdsFinished()
    }



    companion object {
        const val DEFAULT_POSITION = 0
    }


    /**
     * Each fade-in of the controls overlay restarts the hide timer, so controls shown by the
     * fragment stay up for the full delay.
     */
    init {
        seekEnabled = true
        fragment.fadeCompleteListener = object : PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun onFadeInComplete() {
                restartControlsHideTimer()
            }
        }
    }
    /**
     * The bound video player; selectBitrateById, getStreamUrl, getStreamInfo, isAdPlaying and the
     * aspect-ratio setting do nothing, or return a default, while it is null.
     */
    @JvmField var service: VideoPlayer? = null
    override fun getVideoPlayer(): VideoPlayer? = service

    override fun getPosition(): Long {
        return getDisplayedPosition().toLong()
    }

    /**
     * Reads the player position, or 0 when no player is ready, but returns the seek controller's
     * target instead whenever that target is in range, so the row follows a seek before the player
     * has moved.
     */
    override fun getDisplayedPosition(): Int {
        val pos = runIfReady({ getPosition() }, { 0L }).toInt()
        return if (getSeekController().isPositionInRange()) getSeekController().seekPosition else pos
    }

    /**
     * Range starts at 0 and ends at the displayed duration, which is 0 without a ready player.
     */
    override fun getSeekRange(): IntRange {
        return IntRange(0, getDisplayedDuration())
    }

    /**
     * Progress is refreshed right after the seek so the row shows the new position without waiting
     * for the next scheduled update.
     */
    override fun setPosition(position: Int) {
        seekPlayerTo(position)
        updateProgress()
    }

    override fun isLive(): Boolean {
        return false
    }

    override fun getDisplayedDuration(): Int {
        return runIfReady({ getDuration() }, { 0L }).toInt()
    }

    /** Duration of the prepared media in milliseconds; 0 without a player. */
    fun getMediaDuration(): Long = runIfReady({ getDuration() }, { 0L })

    /** Position shown for the media in milliseconds (the seek target while seeking). */
    fun getPlaybackPosition(): Long = getDisplayedPosition().toLong()

    /** Plays the already prepared media again from its start, without preparing it anew. */
    open fun resetPlayback() { doIfPlayerReady { seekTo(0L); play() }; refreshControls() }

    override fun getEnabledActionIds(): List<Int> {
        return mutableListOf<Int>(100)
    }

    /**
     * After the base refresh, pushes duration and buffered position only when a player is ready.
     * During an ad with a positive skip offset, the offset is compared with the rounded position
     * in whole seconds. For example, an offset of 5 at 2,400 ms rounds to 2 and sets a countdown
     * of 3. Once the offset is reached and the last ad event was AD_PROGRESS, the skip action gets
     * focus instead.
     */
    override fun updateProgress() {
        super.updateProgress()
        doIfPlayerReady {
            playbackRowsAdapter.f(getDisplayedDuration().toLong())
            playbackRowsAdapter.d(getBufferedPosition())
            if (isPlayingAd()) {
                if (skipOffsetMs > 0L) {
                    val realContentPosition = getRoundedPositionSeconds()
                    val timeToSkip = skipOffsetMs - realContentPosition
                    if (skipOffsetMs <= realContentPosition && adEventType == AdEvent.AdEventType.AD_PROGRESS) {
                        focusSkipAction()
                    } else if (timeToSkip > 0L) {
                        setSkipCountdown(timeToSkip.toInt())
                    }
                }
            }
        }
    }

    /**
     * Back finishes the host activity unless the last ad event was CONTENT_RESUME_REQUESTED. Every
     * other key, and back after that event, restarts the hide timer and then goes to the base
     * handling.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            fragment.requireActivity().finish()
            return true
        } else {
            restartControlsHideTimer()
        }
        return super.onKey(v, keyCode, event)
    }

    /**
     * Repopulates the actions, restarts the watching listener, then refreshes progress row,
     * visibility and progress in that order.
     */
    open fun refreshControls() {
        populateRow(playbackRowsAdapter?.g as ArrayObjectAdapter)
        playerControls?.start()
        refreshProgressRow()
        toggleControlsVisibility()
        updateProgress()
    }

    /**
     * Unlike pause(), notifies the watching listener unconditionally and pauses the player without
     * touching the icon or the hide timer.
     */
    open fun onPause() {
        playerControls?.let { watchingListener ->
            watchingListener.pause()
        }
        doIfPlayerReady {
            pause()
        }
    }

    /**
     * Reports 1 while playing and 0 otherwise; onSpeedChanged treats 1 as playing.
     */
    override fun getPlaybackSpeed(): Int {
        return if (isPlaying()) 1 else 0
    }

    override fun onSpeedChanged(state: Int) {
        if (state == 1) {
            playerControls?.start()
            updatePlayPauseState(0)
        }
    }

    /**
     * Inside doIfPlayerReady the lambda's receiver is PlayerApi, so isPlaying() and pause()
     * resolve to the player's members, not to this method. The icon switches to index 1 only if
     * the player was actually playing.
     */
    override fun pause() {
        doIfPlayerReady {
            restartControlsHideTimer()
            if (isPlaying()) {
                pause()
                playerControls?.onPause()
                updatePlayPauseState(1)
            }
        }
    }

    /**
     * Rewind and fast-forward step the seek controller and refresh progress immediately; every
     * other action goes to the base class, whose result decides whether the click counts as
     * consumed.
     */
    override fun handleActionClick(action: Action, keyEvent: KeyEvent?): Boolean {

       var consumed = true
        if (action is RewindSpeedAction) {
            getSeekController().seek(SeekHandler.SeekDirection.REWIND)
            updateProgress()
        } else if (action is FastForwardSpeedAction) {
            getSeekController().seek(SeekHandler.SeekDirection.FAST_FORWARD)
            updateProgress()
        } else {
            consumed = super.handleActionClick(action, keyEvent)
        }
        return consumed
    }

    /**
     * While an ad plays, every action except CustomPlayPauseAction is ignored. Rewind and
     * fast-forward return after notifying the watching listener, so they never reach the settings
     * branch.
     */
    override fun onActionSelected(action: Action) {
        if (!(isAdPlaying() && action !is CustomPlayPauseAction)) {
            handleActionClick(action, null)
            timber.log.Timber.Forest.d("onActionClicked $action")
            if (action is RewindSpeedAction || action is FastForwardSpeedAction) {
                playerControls?.rewind()
                return
            }
            if (action is SettingsAction) {
                fragment.hideControlsOverlay(true)
                val list = ArrayList<PlayerSettingAction>()
                list.addAll(getSettingsItems())
                val settingsFragment = PlayerSettingsFragment.newInstance(list)
                settingsFragment.actionListener = PlayerEventLambda(this)
                settingsFragment.setTargetFragment(fragment, 0)
                // Requires the glue's context to be a FragmentActivity; the cast throws otherwise.
                val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                addFragment(supportFragmentManager, settingsFragment)
            }
        }
    }

    /**
     * Returns false for both directions; the rewind and fast-forward clicks above call the seek
     * controller directly.
     */
    override fun isSeekAllowed(direction: SeekHandler.SeekDirection): Boolean {
        return false
    }

    override fun getPosterDrawable(): Drawable? {
        return null
    }

    /**
     * Hiding the controls removes pending messages with what 1 from the progress handler, so
     * progress updates stop until the controls become visible again.
     */
    override fun onControlsVisibilityChanged(enable: Boolean) {
        timber.log.Timber.Forest.d("enableProgressUpdating: $enable")
        if (!enable) {
            progressHandler.removeMessages(1)
            return
        }
        progressHandler.scheduleRefresh()
    }

    /**
     * Registers the bitrate and state listeners, and the buffering listener on error events only
     * for channel players. It then applies the aspect-ratio setting once the state is ready and
     * finally hands the player to the view mediator.
     */
    open fun attachPlayer(playerController: PlayerApi, playerViewMediator: PlayerDelegateHost) {
        playerController.getEvents().bitrateListeners.add(playerListener)
        playerController.getEvents().stateListeners.add(stateListener)
        if (isChannelPlayer()) playerController.getEvents().errorListeners.add(bufferingListener)
        val aspectRatioSetting = getAspectRatioAction()
        runIfStateReady(PlayerModeLambda(null, this, aspectRatioSetting))
        getViewMediator().attachPlayer(playerController, playerViewMediator)
    }

    /**
     * Releases the service but keeps the reference, so later calls still see a non-null service.
     */
    fun releasePlayer() {
        service?.release()
    }

    protected open fun getNoSelectionIndex(): Int {
        return -1
    }

    protected open fun getViewMediator(): PlayerHost {
        return viewMediator
    }

    protected open fun getDefaultAspectRatio(): AspectRatio {
        return AspectRatio.ASPECT_RATIO_16_9
    }

    protected open fun onAspectRatioChanged(mode: AspectRatio) {

    }

    protected open fun onPlaybackHook() {}

    protected open fun onBitrateSelected(bitrate: PlaybackConfig) {

    }

    /**
     * True only when this instance is also a ChannelPlayerPresenter.
     */
    protected open fun isChannelPlayer(): Boolean {
        return this is ChannelPlayerPresenter
    }

    open fun isPlaying(): Boolean {
        return runIfReady({ isPlaying() }, { false })
    }

    /**
     * ResourceAction always gets an empty string; other actions get their label1 text while
     * playing and an empty string otherwise.
     */
    protected open fun updateActionLabel(isPlaying: Boolean, action: Action, index: Int) {
        if (action is ResourceAction) {
            controller.I("", index)
        } else {
            val contentDescription = if (isPlaying) {
                action.label1.toString()
            } else {
                ""
            }
            controller.I(contentDescription, index)
        }
    }

    internal var playbackMode: PlayerMode = PlayerMode.DEFAULT

    /**
     * Matches bitrateIndex against each entry's getVideoHeight() and falls back to the first
     * available entry when none matches. Runs only with a bound player, then notifies the subclass
     * hook and empties the actions adapter.
     */
    fun selectBitrateById(bitrateIndex: Int) {
        service?.getPlayer()?.let {
            val nextBitrate =
                availableBitrates.firstOrNull { bitrate -> bitrate.getVideoHeight() == bitrateIndex }
                    ?: availableBitrates.first()
            selectedBitrate = nextBitrate
            it.setBitrate(nextBitrate)
            onBitrateSelected(nextBitrate)
            notifyPrimaryActionsChanged()
        }
    }

    fun notifyPrimaryActionsChanged() {
        playbackRowsAdapter?.g?.let { it.removeAllItems() }
    }

    /**
     * Holds at most the one pending hide timer; clear() disposes it but keeps the container usable
     * for the next one.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    // Restarts the 3-second timer after which the controls get hidden
    fun restartControlsHideTimer() {
        // Disposing the previous timer first means repeated calls postpone the hide rather than
        // stacking several timers.
        disposables.clear()
        io.reactivex.Observable.timer(3L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Runs the block with the player as receiver when ready, and does nothing otherwise.
     */
    open fun doIfPlayerReady(doIfReady: PlayerApi.() -> Unit) {
        runIfReady(doIfReady, {})
    }

    open fun seekPlayerTo(position: Int) {
        doIfPlayerReady { seekTo(position.toLong()) }
    }

    /** Shows the play/pause button for a playing (true) or paused (false) player. */
    fun setPlayingState(playing: Boolean) {
        updatePlayPauseState(if (playing) 0 else 1)
    }

    /**
     * Index 1 shows the pause icon, sets a CustomPlayPauseAction to index 0 and describes it as
     * play. Index 0 shows the play icon, sets index 1 and describes it as pause. setPlayingState
     * maps true to 0 and false to 1.
     */
    private fun updatePlayPauseState(index: Int) {
        val drawableResourceId = if (index == 1) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_play
        }
        showPlayPauseIcon(androidx.core.content.ContextCompat.getDrawable(context, drawableResourceId))

        val pa = playPauseAction2
        if (pa is CustomPlayPauseAction) {
            pa.index = if (index == 1) 0 else 1
        }

        playPauseAction2?.takeIf { it is CustomPlayPauseAction }?.let {
            val contentDescription = if (index == 1) {
                context.getString(R.string.lb_playback_controls_play)
            } else {
                context.getString(R.string.lb_playback_controls_pause)
            }
            controller.I(contentDescription, -1)
        }
    }

    @JvmField protected var playPauseAction2: Action? = null
    private val playerSettings: AspectRatioSettingAction by lazyUnsafe { aspectRatioAction(context) }

    /**
     * Starts as automatic selection with -1; bitrates and availableBitrates both start as a
     * one-item list holding this default.
     */
    @JvmField var selectedBitrate: PlaybackConfig =
        PlaybackConfig(SelectionMode.AUTO, -1)

    @JvmField protected var bitrates = listOf(selectedBitrate)
    @JvmField protected var availableBitrates = bitrates

    /**
     * Set by onAdStarted: duration from the ad's seconds times 1000, and the skip offset, which
     * stays 0 for ads that cannot be skipped.
     */
    @JvmField protected var adDurationMs: Long = 0L
    protected var skipOffsetMs: Long = 0L
    protected var adPodTotal: Int = 0
    protected var adPodPosition: Int = 0

    @JvmField var playerControls: WatchingEventListener? = null
    /**
     * Run once on the next READY while the last ad event is CONTENT_RESUME_REQUESTED, then
     * cleared.
     */
    protected var contentResumeAction:(() -> Unit)? = null
    /**
     * Run once on the next READY state, then cleared.
     */
    @JvmField protected var pendingAction: (() -> Unit)? = null
    @JvmField var adEventListener: AdEventListener? = null
    /**
     * Set when an ad break had to start a paused player, so the player is paused again when
     * content resumes.
     */
    private var resumeAfterAd: Boolean = false

    private val debugSettings = lazyUnsafe {
        DebugViewSettingAction(context.resources.getString(R.string.player_debug_view),
            listOf(
                PlayerSettingValue(1L, context.resources.getString(R.string.turn_on), false, 0),
                PlayerSettingValue(
                    0L,
                    context.resources.getString(R.string.turn_off),
                    true, 0
                )
            ))
    }
    private val settingsAction: SettingsAction by lazyUnsafe { SettingsAction(context) }
    private val progressHandler by lazyUnsafe { ProgressRefreshHandler(WeakReference(this)) }
    private val seekHandler by lazyUnsafe {  SeekHandler(WeakReference(this)) }
    private val controlsActionListener by lazyUnsafe {
        DelayedHideAction(this)
    }
    private val playerListener by lazyUnsafe {
        BitrateListListener(this)
    }
    private val stateListener by lazyUnsafe {
        PlaybackStateListener(this)
    }
    protected val bufferingListener by lazyUnsafe {
        PlaybackEventListener(this)
    }

    /**
     * Both return an empty string when no player is bound.
     */
    fun getStreamUrl(): String =   service?.getPlayer()?.getUrl() ?: ""
    fun getStreamInfo(): String =  service?.getPlayer()?.getManifestUrl() ?: ""
    fun resumePlayback() {
        doIfPlayerReady { play() }
        restartControlsHideTimer()
    }
    /**
     * An event without an ad counts as not skippable and leaves duration, offset and pod numbers
     * from the previous ad in place. showAdInfo evaluates shouldShowSkip before playbackMode
     * becomes AD, so the skip decision still sees the earlier mode.
     */
    fun onAdStarted(event: AdEvent) {
        val ad = event.ad
        val isSkippable: Boolean
        if (ad == null) {
            isSkippable = false
        } else {
            adDurationMs = ad.duration.toLong() * 1000L
            skipOffsetMs =
                if (ad.isSkippable) {
                    ad.skipTimeOffset.toLong()
                } else {
                    0L
                }
            isSkippable = ad.isSkippable
            adPodTotal = ad.adPodInfo.totalAds
            adPodPosition = ad.adPodInfo.adPosition
        }
        showAdInfo(adPodPosition, adPodTotal, shouldShowSkip())
        setSkipCountdown(skipOffsetMs.toInt())
        refreshProgressRow()
        populateRow(playbackRowsAdapter?.g as ArrayObjectAdapter)
        setLayoutVisible(isSkippable)
        fragment.showControlsOverlay(true)
        playbackMode = PlayerMode.AD
        refreshPlaybackState()
    }

    /**
     * Works out as follows. False when adVisible is false or the offset is negative. True when the
     * offset is exactly 0, or positive and not yet passed by the rounded position. For a passed
     * positive offset, true only in DEFAULT mode. For example, an offset of 5 at a rounded
     * position of 6 gives true in DEFAULT and false in AD.
     */
    fun shouldShowSkip(): Boolean {
        val skipOffset = skipOffsetMs
        var showSkip = true
        if (skipOffset <= 0L || !adVisible || skipOffset < getRoundedPositionSeconds()) {
            val offset = skipOffsetMs
            if ((offset <= 0L || !adVisible || offset > getRoundedPositionSeconds() || playbackMode != PlayerMode.DEFAULT) &&
                (skipOffsetMs != 0L || !adVisible)
            ) {
                showSkip = false
            }
        }
        return showSkip
    }

    // Whole seconds of the current position, rounded to the nearest second
    fun getRoundedPositionSeconds(): Int {
        // Example: 61,700 ms gives (61,700 + 500) / 1000 = 62.
        return (getDisplayedPosition() + 500) / 1000
    }

    fun getSeekController(): SeekHandler = seekHandler

    fun getAspectRatioAction(): AspectRatioSettingAction = playerSettings

    /**
     * Asks the installed adapter's presenter selector for the presenter of a null item. It returns
     * that button presenter's bound action, or null for any other presenter.
     */
    fun getSelectedAction(): Action? {
        val presenter = playbackRowsAdapter?.g?.getPresenter(null)
        return if (presenter is ButtonPresenterSelector.ButtonPresenter) presenter.boundItem else null
    }

    protected open fun getSettingsItems(): List<PlayerSettingAction> = emptyList()
    /**
     * Restores the content view, hides the overlay and rebuilds the action row, then passes the
     * displayed position on.
     */
    open fun updateUiAfterAdEnded() {
        refreshProgressRow()
        showContent()
        refreshProgressRow()
        fragment.hideControlsOverlay(true)
        populateRow(playbackRowsAdapter?.g as ArrayObjectAdapter)
        val position = getDisplayedPosition()
        controller.u?.e(position.toLong())
    }
    /**
     * Every rebuild leaves exactly one item, the settings action.
     */
    open fun populateRow(objectAdapter: ArrayObjectAdapter) {
        objectAdapter.clear()
        objectAdapter.add(settingsAction)
    }

    /**
     * The view mediator sees every state first. Each one-shot action is cleared only after it
     * runs, so a new action set from inside it is overwritten with null.
     */
    open fun onPlayerStateChanged(state: PlaybackState) {
        getViewMediator().onPlaybackState(state)
        if (state.state == PlaybackState.PlayerState.READY && pendingAction!=null) {
            pendingAction?.invoke()
            pendingAction = null
        }
        if (state.state == PlaybackState.PlayerState.READY && adEventType== AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            contentResumeAction?.invoke()
            contentResumeAction = null
        }
        toggleControlsVisibility()
    }

    /**
     * initGlue runs first. The two bind calls use the glue's presenter property, because the local
     * val declared below shadows it only after its declaration. The returned object is the glue's
     * own controller with the delayed-hide listener attached.
     */
    fun createControlsRowPresenter(): PlaybackTransportRowPresenter {
        initGlue()
        val presenterSelector = ButtonPresenterSelector()
        val buttonPresenter = presenterSelector.buttonPresenter
        if (buttonPresenter is ButtonPresenterSelector.ButtonPresenter) {
            buttonPresenter.actionListener = PlayerSelectionListener(this)
        }
        val primaryActionsAdapter = ArrayObjectAdapter(presenterSelector)
        playbackRowsAdapter?.g = primaryActionsAdapter
        val rowPresenter = controller
        rowPresenter.m = context.getColorCompat(R.color.berlin)
        rowPresenter.n = true
        rowPresenter.e = context.getColorCompat(R.color.washington_40)
        rowPresenter.j = true
        rowPresenter.f = context.getColorCompat(R.color.washington_20)
        rowPresenter.g = context.getColorCompat(R.color.berlin)
        rowPresenter.i = context.getColorCompat(R.color.washington)
        presenter?.onBindGlue(controller)
        presenter?.onBindRowsAdapter(playbackRowsAdapter)
        val listener = controlsActionListener
        val presenter = controller
        presenter.p = listener
        return presenter
    }

    /**
     * The checked value's id is matched against AspectRatio ordinals, and first throws
     * NoSuchElementException when nothing matches, including when no value is checked. The aspect
     * branch needs a bound service; the debug branch does not.
     */
    open protected fun applySettingsItem(setting: PlayerSettingAction) {
        when (setting) {
            is AspectRatioSettingAction -> {
                if (service != null) {
                    val selectedAspectName =  setting.values.firstOrNull { it.isChecked }
                    val selectedAspectIndex = AspectRatio.values().first {
                        selectedAspectName != null && it.ordinal.toLong() == selectedAspectName.id
                    }
                    runIfStateReady(PlayerModeLambda(selectedAspectIndex, this, setting))
                }
            }
            is DebugViewSettingAction -> {
                runIfStateReady {
                    withPlayerViewDelegate(DebugViewToggleLambda.INSTANCE)
                }
            }
        }
    }
    private fun isAdPlaying(): Boolean = service?.getPlayer()?.isPlayingAd() ?: false

    /**
     * True while the bound player plays an ad: the channel's controls then show the player's own
     * position and duration (the ad's) instead of the programme's times.
     */
    fun isPlayingContent(): Boolean = isAdPlaying()

    /** Shows the play/pause state of the bound player. */
    fun updatePlaybackState() = setPlayingState(isPlaying())

    /**
     * Fetch errors and LOG events are only logged. LOADED and ALL_ADS_COMPLETED are dropped
     * without reaching the listener or changing adEventType. Every other event is forwarded first
     * and then stored as adEventType.
     */
    open fun handleAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR, AdEvent.AdEventType.LOG -> {
                timber.log.Timber.Forest.e("something went wrong $adEvent")
            }

            AdEvent.AdEventType.LOADED,AdEvent.AdEventType.ALL_ADS_COMPLETED-> {
                //do nothing
            }

            else -> {
                adEventListener?.onAdEvent(adEvent)
                adEventType = adEvent.type
                when (adEvent.type) {
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        if (resumeAfterAd) {
                            resumeAfterAd = false
                            doIfPlayerReady { pause() }
                        }
                        updateUiAfterAdEnded()
                    }
                    // A paused player is started so the ad can play, and resumeAfterAd remembers
                    // to pause it again on CONTENT_RESUME_REQUESTED.
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                        setCurrentTime(emptyTimeString())
                        doIfPlayerReady {
                            if (!isPlaying()) {
                                resumeAfterAd = true
                                play()
                            }
                        }
                        onAdStarted(adEvent)
                    }
                    AdEvent.AdEventType.STARTED -> {
                        onAdStarted(adEvent)
                    }
                    AdEvent.AdEventType.COMPLETED -> {
                        val completionListener = controller.E
                        if (completionListener != null) {
                            (completionListener as PlaybackTransportRowPresenter.d).`val$a`.S = false
                        }
                    }
                    // Defers the return to content until the player next reports READY after
                    // CONTENT_RESUME_REQUESTED.
                    AdEvent.AdEventType.SKIPPED -> {
                        contentResumeAction = ::updateUiAfterAdEnded
                    }
                    else -> {}
                }
            }
        }
    }
}
