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
import androidx.leanback.widget.s0_2
import androidx.leanback.widget.v0_2
import androidx.leanback.widget.PlaybackTransportRowPresenter
import app.player.epg.ChannelPlayerPresenter
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.playback.PlayerMode
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment
import app.tv.cards.ButtonPresenterSelector
import controls.EmptyAction
import core.initialAdPosition
import app.util3.lazyUnsafe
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

abstract class AdAwarePlaybackGlue(
    internal val fragment: PlaybackSupportFragment,
    private val viewMediator: PlayerHost,
    private val navigator: AppSettings
) : AdPlaybackControls(fragment.requireContext(), intArrayOf(1, 2, 3, 4)), PositionProvider, PlaybackStateProvider, SeekHandler.SeekTarget, PlayerHolder {
    interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
        fun onAdsFinished()
    }



    companion object {
        const val DEFAULT_POSITION = 0
    }


    init {
        seekEnabled = true
        fragment.x = object : PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun a() {
                restartControlsHideTimer()
            }
        }
    }
    override var videoPlayer: VideoPlayer? = null

    override fun getPlaybackPosition(): Long {
        return getCurrentPositionMs().toLong()
    }

    override fun getCurrentPositionMs(): Int {
        // Falls back to 0 when no player controller is available.
        val pos = tryPlayerController({ getPosition() }, { 0L }).toInt()
        // While a seek is in progress, the pending seek target is reported instead of the player
        // position, so the progress bar does not jump back.
        return if (getSeekHandler().isSeeking()) getSeekHandler().seekPosition else pos
    }

    override fun getSeekRange(): IntRange {
        // Collapses to 0..0 while the duration is unknown.
        return IntRange(0, getDurationMs())
    }

    override fun seekToPosition(position: Int) {
        seekPlayerTo(position)
        onUpdateProgress()
    }

    override fun isLive(): Boolean {
        return false
    }

    override fun getDurationMs(): Int {
        return tryPlayerController({ getDuration() }, { 0L }).toInt()
    }

    override fun getSeekSteps(): List<Int> {
        // A single fixed step of 100.
        return listOf<Int>(100)
    }

    override fun onUpdateProgress() {
        super.onUpdateProgress()
        doIfPlayerReady {
            controlsRow.d(getBufferedPosition())
            if (isPlayingAd()) {
                // Non-skippable ads store an offset of 0, so they get neither a button nor a
                // countdown.
                if (skipOffsetMs > 0L) {
                    val realContentPosition = getRoundedPositionSeconds()
                    val timeToSkip = skipOffsetMs - realContentPosition
                    // The skip button appears only once the rounded position reaches the offset
                    // and the last ad event was AD_PROGRESS. Before that, a countdown is shown:
                    // offset 5 at position 2 leaves 3.
                    if (skipOffsetMs <= realContentPosition && adEventType == AdEvent.AdEventType.AD_PROGRESS) {
                        showSkipButton()
                    } else if (timeToSkip > 0L) {
                        setSkipTimeLeft(timeToSkip.toInt())
                    }
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and sent to the host for every ad event state except
        // CONTENT_RESUME_REQUESTED. Only once content has resumed does it reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            getPlayerHost().onBackPressed()
            return true
        } else {
            restartControlsHideTimer()
        }
        return super.onKey(v, keyCode, event)
    }

    open fun refreshControls() {
        createPrimaryActions(controlsRow?.g as ArrayObjectAdapter)
        playerControls?.onStart()
        updateDuration()
        updatePlayState()
        onUpdateProgress()
    }

    open fun onPause() {
        playerControls?.let { watchingListener ->
            watchingListener.onStop()
        }
        doIfPlayerReady {
            pause()
        }
    }

    override fun getPlaybackState(): Int {
        // 1 while playing, 0 in every other state.
        return if (isPlaying()) 1 else 0
    }

    override fun onPlayerStateChanged(state: Int) {
        if (state == 1) {
            playerControls?.onStart()
            updatePlayPauseState(0)
        }
    }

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

    override fun dispatchAction(action: Action, keyEvent: KeyEvent?): Boolean {

       // Rewind and fast-forward are always reported as consumed.
       var consumed = true
        if (action is v0_2) {
            getSeekHandler().seek(SeekHandler.SeekDirection.REWIND)
            onUpdateProgress()
        } else if (action is s0_2) {
            getSeekHandler().seek(SeekHandler.SeekDirection.FAST_FORWARD)
            onUpdateProgress()
        } else {
            consumed = super.dispatchAction(action, keyEvent)
        }
        return consumed
    }

    override fun onActionClicked(action: Action) {
        // While an ad plays, only a CustomPlayPauseAction gets through; all other clicks are
        // dropped.
        if (!(isAdPlaying() && action !is CustomPlayPauseAction)) {
            dispatchAction(action, null)
            timber.log.Timber.Forest.d("onActionClicked $action")
            // The seek itself was already dispatched above; here it is only reported, and the
            // settings check is skipped.
            if (action is v0_2 || action is s0_2) {
                playerControls?.onSeek()
                return
            }
            if (action is SettingsAction) {
                fragment.u8(true)
                val list = ArrayList<PlayerSettingAction>()
                list.addAll(getSettingsActions())
                val settingsFragment = PlayerSettingsFragment.newInstance(list)
                settingsFragment.settingChangedListener = SettingsChangedListener(this)
                settingsFragment.setTargetFragment(fragment, 0)
                // The context must be a FragmentActivity, otherwise this cast throws.
                val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                addFragment(supportFragmentManager, settingsFragment)
            }
        }
    }

    override fun handleSeek(direction: SeekHandler.SeekDirection): Boolean {
        return false
    }

    override fun getArt(): Drawable? {
        return null
    }

    override fun enableProgressUpdating(enable: Boolean) {
        timber.log.Timber.Forest.d("enableProgressUpdating: $enable")
        if (!enable) {
            // Disabling removes only queued messages with what = 1.
            progressHandler.removeMessages(1)
            return
        }
        progressHandler.start()
    }

    open fun attachPlayer(playerController: PlayerApi, playerViewMediator: PlayerDelegateHost) {
        playerController.getListeners().selectionListeners.add(playerListener)
        playerController.getListeners().stateListeners.add(stateListener)
        // Buffering events are listened to only for the channel player.
        if (isChannelPlayer()) playerController.getListeners().eventListeners.add(bufferingListener)
        val aspectRatioSetting = getAspectRatioAction()
        tryPlayerViewMediator(AspectRatioUpdater(null, this, aspectRatioSetting))
        getPlayerHost().onPlayerAttached(playerController, playerViewMediator)
    }

    fun releasePlayer() {
        videoPlayer?.release()
    }

    protected open fun getStartPosition(): Int {
        return -1
    }

    protected open fun getPlayerHost(): PlayerHost {
        return viewMediator
    }

    protected open fun getDefaultAspectRatio(): AspectRatio {
        return AspectRatio.ASPECT_RATIO_16_9
    }

    protected open fun onAspectRatioChanged(mode: AspectRatio) {

    }

    protected open fun onRelease() {}

    protected open fun onBitrateSelected(bitrate: PlaybackConfig) {

    }

    protected open fun isChannelPlayer(): Boolean {
        return this is ChannelPlayerPresenter
    }

    protected open fun isPlaying(): Boolean {
        return tryPlayerController({ isPlaying() }, { false })
    }

    protected open fun updateActionDescription(isPlaying: Boolean, action: Action, index: Int) {
        if (action is EmptyAction) {
            controlsRowPresenter.I("", index)
        } else {
            val contentDescription = if (isPlaying) {
                action.c.toString()
            } else {
                ""
            }
            controlsRowPresenter.I(contentDescription, index)
        }
    }

    internal var playbackMode: PlayerMode = PlayerMode.DEFAULT

    fun selectBitrate(bitrateIndex: Int) {
        // Does nothing when there is no player controller; the current bitrate stays unchanged.
        videoPlayer?.getPlayerController()?.let {
            val nextBitrate =
                availableBitrates.firstOrNull { bitrate -> bitrate.value == bitrateIndex }
                    ?: availableBitrates.first()
            currentBitrate = nextBitrate
            it.setBitrate(nextBitrate)
            onBitrateSelected(nextBitrate)
            notifyPrimaryActionsChanged()
        }
    }

    fun notifyPrimaryActionsChanged() {
        controlsRow?.g?.let { it.removeAllItems() }
    }

    private var disposables = io.reactivex.disposables.CompositeDisposable()

    // Restarts the 3-second timer after which the controls get hidden
    fun restartControlsHideTimer() {
        // Disposing first keeps at most one timer pending, so every call pushes hiding back a full
        // 3 seconds.
        disposables.clear()
        io.reactivex.Observable.timer(3L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    open fun doIfPlayerReady(doIfReady: PlayerApi.() -> Unit) {
        tryPlayerController(doIfReady)
    }

    open fun seekPlayerTo(position: Int) {
        doIfPlayerReady { seekTo(position.toLong()) }
    }

    private fun updatePlayPauseState(index: Int) {
        // Index 1 maps to the pause icon, action index 0 and the "play" description; any other
        // value maps to the opposite.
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
            controlsRowPresenter.I(contentDescription, -1)
        }
    }

    protected var playPauseAction2: Action? = null
    private val playerSettings: AspectRatioSettingAction by lazyUnsafe { aspectRatioAction(context) }

    private var currentBitrate: PlaybackConfig =
        PlaybackConfig(SelectionMode.AUTO, -1)

    protected var bitrates = listOf(currentBitrate)
    protected var availableBitrates = bitrates

    protected var adDurationMs: Long = 0L
    protected var skipOffsetMs: Long = 0L
    protected var adPodTotal: Int = 0
    protected var adPodPosition: Int = 0

    protected var playerControls: WatchingEventListener? = null
    protected var contentResumeAction:(() -> Unit)? = null
    protected var pendingAction: (() -> Unit)? = null
    protected var adEventListener: AdEventListener? = null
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
    /**
     * The handlers hold the glue through WeakReference so they do not keep it reachable.
     */
    private val progressHandler by lazyUnsafe { ProgressRefreshHandler(WeakReference(this)) }
    private val seekController by lazyUnsafe {  SeekHandler(WeakReference(this)) }
    private val controlsActionListener by lazyUnsafe {
        ControlsRowClickListener(this)
    }
    private val playerListener by lazyUnsafe {
        PlayerSelectionListener(this)
    }
    private val stateListener by lazyUnsafe {
        PlaybackStateListener(this)
    }
    protected val bufferingListener by lazyUnsafe {
        PlaybackEventListener(this)
    }

    fun getStreamUrl(): String =   videoPlayer?.getPlayerController()?.getStreamUrl() ?: ""
    fun getStreamInfo(): String =  videoPlayer?.getPlayerController()?.getStreamInfo() ?: ""
    fun resumePlayback() {
        doIfPlayerReady { play() }
        restartControlsHideTimer()
    }
    fun onAdStarted(event: AdEvent) {
        val ad = event.ad
        val isSkippable: Boolean
        if (ad == null) {
            isSkippable = false
        } else {
            // ad.duration is scaled by 1000 and truncated, so 15.9 becomes 15000. skipTimeOffset
            // is kept unscaled and is compared against whole seconds from
            // getRoundedPositionSeconds.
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
        setAdInfo(adPodPosition, adPodTotal, shouldShowSkip())
        setSkipTimeLeft(skipOffsetMs.toInt())
        updateDuration()
        createPrimaryActions(controlsRow?.g as ArrayObjectAdapter)
        setSkippable(isSkippable)
        fragment.D8(true)
        // Set only after the shouldShowSkip call above, so that call still sees the mode from
        // before this ad.
        playbackMode = PlayerMode.AD
        onAdModeChanged()
    }

    fun shouldShowSkip(): Boolean {
        val skipOffset = skipOffsetMs
        var showSkip = true
        // Net effect: true only while isAdShowing, and then when the offset is 0, or when it is
        // positive and either not yet passed by the rounded position or playbackMode is DEFAULT. A
        // negative offset always gives false.
        if (skipOffset <= 0L || !isAdShowing || skipOffset < getRoundedPositionSeconds()) {
            val offset = skipOffsetMs
            if ((offset <= 0L || !isAdShowing || offset > getRoundedPositionSeconds() || playbackMode != PlayerMode.DEFAULT) &&
                (skipOffsetMs != 0L || !isAdShowing)
            ) {
                showSkip = false
            }
        }
        return showSkip
    }

    // Whole seconds of the current position within its minute, rounded to the nearest second
    fun getRoundedPositionSeconds(): Int {
        // Example: 61,700 ms gives (61,700 + 500) / 1000 = 62, and 62 % 60 = 2.
        return (getCurrentPositionMs() + 500) / 1000 % 60
    }

    fun getSeekHandler(): SeekHandler = seekController

    fun getAspectRatioAction(): AspectRatioSettingAction = playerSettings

    fun getSelectedAction(): Action? {
        val presenter = controlsRow?.g?.b(null)
        return if (presenter is ButtonPresenterSelector.ButtonPresenter) presenter.focusedAction else null
    }

    protected open fun getSettingsActions(): List<PlayerSettingAction> = emptyList()
    open fun updateUiAfterAdEnded() {
        updateDuration()
        hideAdInfo()
        updateDuration()
        fragment.u8(true)
        createPrimaryActions(controlsRow?.g as ArrayObjectAdapter)
        val position = getCurrentPositionMs()
        controlsRowPresenter.u?.e(position.toLong())
    }
    open fun createPrimaryActions(objectAdapter: ArrayObjectAdapter) {
        // The adapter is cleared, so after this call it holds the settings action only; subclasses
        // add their own actions on top.
        objectAdapter.clear()
        objectAdapter.add(settingsAction)
    }

    open fun onPlaybackStateChanged(state: PlaybackState) {
        getPlayerHost().onPlaybackStateChanged(state)
        // pendingAction runs once, on the first READY state after it is set, and is then cleared.
        if (state.state == PlaybackState.PlayerState.READY && pendingAction!=null) {
            pendingAction?.invoke()
            pendingAction = null
        }
        // contentResumeAction runs only when READY arrives while the last ad event is
        // CONTENT_RESUME_REQUESTED. A SKIPPED ad therefore defers the UI restore until content is
        // actually ready.
        if (state.state == PlaybackState.PlayerState.READY && adEventType== AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            contentResumeAction?.invoke()
            contentResumeAction = null
        }
        updatePlayState()
    }

    fun createControlsRowPresenter(): PlaybackTransportRowPresenter {
        detachControlsRow()
        val presenterSelector = ButtonPresenterSelector()
        val buttonPresenter = presenterSelector.presenter
        if (buttonPresenter is ButtonPresenterSelector.ButtonPresenter) {
            buttonPresenter.clickListener = ButtonActionListener(this)
        }
        val primaryActionsAdapter = ArrayObjectAdapter(presenterSelector)
        controlsRow?.g = primaryActionsAdapter
        val rowPresenter = controlsRowPresenter
        rowPresenter.m = context.getColorCompat(R.color.berlin)
        rowPresenter.n = true
        rowPresenter.e = context.getColorCompat(R.color.washington_40)
        rowPresenter.j = true
        rowPresenter.f = context.getColorCompat(R.color.washington_20)
        rowPresenter.g = context.getColorCompat(R.color.berlin)
        rowPresenter.i = context.getColorCompat(R.color.washington)
        host.setPlaybackRowPresenter(controlsRowPresenter)
        host.setPlaybackRow(controlsRow)
        val listener = controlsActionListener
        val presenter = controlsRowPresenter
        presenter.p = listener
        return presenter
    }

    open protected fun applySetting(setting: PlayerSettingAction) {
        when (setting) {
            is AspectRatioSettingAction -> {
                if (videoPlayer != null) {
                    val selectedAspectName =  setting.values.firstOrNull { it.isSelected }
                    // first() throws when no value is selected or when no ordinal equals the
                    // selected id.
                    val selectedAspectIndex = AspectRatio.values().first {
                        selectedAspectName != null && it.ordinal.toLong() == selectedAspectName.id
                    }
                    tryPlayerViewMediator(AspectRatioUpdater(selectedAspectIndex, this, setting))
                }
            }
            is DebugViewSettingAction -> {
                tryPlayerViewMediator {
                    updateDebugView(DebugViewToggle)
                }
            }
        }
    }
    private fun isAdPlaying(): Boolean = videoPlayer?.getPlayerController()?.isPlayingAd() ?: false

    open fun handleAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR, AdEvent.AdEventType.LOG -> {
                timber.log.Timber.Forest.e("something went wrong $adEvent")
            }

            AdEvent.AdEventType.LOADED,AdEvent.AdEventType.ALL_ADS_COMPLETED-> {
                //do nothing
            }

            else -> {
                // The listener sees the event before adEventType changes. LOADED,
                // ALL_ADS_COMPLETED, LOG and fetch errors never reach this point and never update
                // adEventType.
                adEventListener?.onAdEvent(adEvent)
                adEventType = adEvent.type
                when (adEvent.type) {
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        // Restores the paused state the player had before the ad break, which was
                        // overridden to play the ad.
                        if (resumeAfterAd) {
                            resumeAfterAd = false
                            doIfPlayerReady { pause() }
                        }
                        updateUiAfterAdEnded()
                    }
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                        // The ad position is reset before onAdStarted reads the ad info.
                        setAdPosition(initialAdPosition())
                        doIfPlayerReady {
                            if (!isPlaying()) {
                                // Remembers that playback was forced on for the ad, so it is
                                // paused again on CONTENT_RESUME_REQUESTED.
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
                        val completionListener = controlsRowPresenter.E
                        if (completionListener != null) {
                            (completionListener as PlaybackTransportRowPresenter.d).`val$a`.S = false
                        }
                    }
                    AdEvent.AdEventType.SKIPPED -> {
                        contentResumeAction = ::updateUiAfterAdEnded
                    }
                    else -> {}
                }
            }
        }
    }
}
