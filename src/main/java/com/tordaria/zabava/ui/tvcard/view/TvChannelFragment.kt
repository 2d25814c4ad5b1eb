/*
 * Runs a live-TV channel player on a Leanback browse fragment. onViewCreated builds the
 * ChannelPlaybackPresenter glue, and the fragment then passes glue, selector and error-screen
 * callbacks to TvChannelPresenter while carrying out the view commands it sends back. Player
 * states drive the loader, the control dock, the keep-screen-on flag and a one-second presenter
 * timer, and buffering, start and stop events go to HLS analytics. Ad events toggle the channel
 * logo and the background tint, and lastAdEventType gates content restarts. Position reports go
 * through seekTo, which sends at most once per raised sync flag, so callers raise the flag first.
 */
package com.tordaria.zabava.ui.tvcard.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.TransportControlsRow
import ads.AliveAdsProvider
import app.leanback.presenter.BaseTvActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evernote.android.state.State
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter
import app.ui.support.AppSettings
import app.ui.support.PlaybackErrorType
import app.ui.support.PlaybackPositionTracker.PlaybackEvent
import app.ui.support.ScreenRouter
import core.addGuidedStepFragment
import app.ui.support.findComponent
import core.showFragment
import tv.ConfigProvider
import app.util4.ResourceResolver
import app.refill.MainComponent
import app.refill.ScreenScopeModule
import app.refill.plusScreenComponent
import epg.details.EpgDetailsErrorLogger
import extensions.isAvailable
import extensions.isLiveEpg
import extensions.parseColorOrDefault
import app.util3.withArguments
import app.guidedactions.GuidedStepMultipleActionsFragment
import app.image2.ImageLoaderCalls as ImageLoader
import io.reactivex.Observable
import logging.Logger2
import com.tordaria.zabava.utils.mediascope.MediascopeTrackerSet
import moxy.presenter.InjectPresenter
import app.player.core.PlaybackState
import app.player.core.PlaybackState.PlayerState
import app.mvp2.AnalyticsBrowseFragment
import app.playback.AdAwarePlaybackGlue
import app.playback.PlayerLifecycleListener
import app.player.viewstate.PlayerView
import app.network.errors.ContentNotFoundException
import app.error3.CauseError
import app.error3.RecoverableException
import app.error3.RetryableError
import app.error3.NonFatalError
import app.error3.TransientError
import app.playback.AbstractPlayerPresenter
import app.player.epg.ChannelPlaybackPresenter
import app.player.epg.ExtendedPlayerView
import player.state.PlaybackBufferingTracker
import player.state.PlaybackListener
import ru.rt.video.app.analytic.events.AnalyticButtonName
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.cache.ErrorLogConsumer
import app.cache.ErrorLogger
import rxutils.ioToMainObservable
import rxutils.ioToMainSingle
import time.ServerTimeState
import app.analytics.hls.HlsAnalyticsReporter
import app.tstv.TstvAvailabilityChecker
import app.service.filters.TimeshiftDialog
import app.analytic.data.TvWatchingTracker
import app.rx.tvcard.FavoriteChannelConsumer
import app.rx.tvcard.NavigateChannelLambda
import app.rx.tvcard.TvChannelConsumer
import app.rx.tvcard.TvChannelResetRunnable
import app.player.viewstate.PlayerGlueBitmapUpdater
import app.player.viewstate.PlayerGlueLogoLoader
import com.tordaria.zabava.ui.tvcard.view.TvChannelView
import app.ui.utils.getColorCompat
import app.ui.utils.showToastResource
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TvChannelFragment : AnalyticsBrowseFragment(), TvChannelView,
        ChannelAndEpgSelectorFragment.ChannelSelectionListener, ChannelAndEpgSelectorFragment.EpgSelectionListener,
        PlayerErrorFragment.PlayerErrorFragmentListener, ChannelSwitcherFragment.ChannelSelectionListener,
        GuidedStepMultipleActionsFragment.ActionCallback, PlaybackListener, AdAwarePlaybackGlue.AdEventListener, PlayerLifecycleListener,
        PlayerView {

    /**
     * The presenters binder hands Moxy this field's current value, so injection in onCreate has to
     * finish before Moxy asks for it.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: TvChannelPresenter

    /**
     * closeAndOpenDemoScreen casts the host activity to this interface, so the activity must
     * implement it whenever that path is taken.
     */
    interface ChannelSelectListener {
        fun openChannelById(id: Int)
    }

    @Inject lateinit var corePreferences: AppSettings

    @Inject lateinit var sqmPlayerAnalyticHelper: HlsAnalyticsReporter
    @Inject lateinit var mediascopeTrackerSet: MediascopeTrackerSet
    @Inject lateinit var router: ScreenRouter
    @Inject lateinit var tvPlayerAnalyticsHelper: TvWatchingTracker
    @Inject lateinit var timeShiftServiceHelper: TstvAvailabilityChecker
    @Inject lateinit var configProvider: ConfigProvider
    @Inject lateinit var resourceResolver: ResourceResolver

    /**
     * Only set in onViewCreated. Lifecycle callbacks from onPause through onDestroy read it
     * without any check.
     */
    lateinit var tvPlayerGlue: ChannelPlaybackPresenter
    /**
     * Counts buffering episodes and their duration from player state changes. Its listener is
     * attached in onStart and removed in onStop, and playChannelWithEpg resets it on every channel
     * change.
     */
    private var positionTracker = PlaybackBufferingTracker()
    /**
     * Set only when the surface fragment's view exists during onViewCreated. The show and hide
     * indicator methods read it without a check.
     */
    lateinit var progressBar: UiKitLoaderIndicator
    lateinit var rowsAdapter: ArrayObjectAdapter
    /**
     * Resolved on first read and then cached. The lookup goes through the surface fragment's child
     * manager and asserts that the surface fragment is present.
     */
    private val channelSwitcherLazy = lazy { tvSurfaceFragment!!.childFragmentManager.findFragmentById(R.id.channelSwitcherFragment) as ChannelSwitcherFragment }
    /**
     * Looked up once by the tag TvSurfaceFragment in the parent fragment manager. Whatever the
     * first read finds, null included, is kept for later reads.
     */
    private val tvSurfaceFragmentLazy = lazy { parentFragmentManager.findFragmentByTag("TvSurfaceFragment") }
    /**
     * Handler() binds to the looper of the thread that first reads it. updateMetaData and
     * onDestroyView clear all of its pending work.
     */
    private val handlerLazy = lazy { Handler() }
    /**
     * The first read must come after the view exists, because the result is cached, a null result
     * included.
     */
    private val playbackBackgroundLazy = lazy { view?.findViewById<View>(R.id.playback_fragment_background) }
    /**
     * Inflated once with no parent. showControls fills it in and hands it to the glue, and
     * onAdEvent toggles its visibility.
     */
    private val channelLogoLazy: Lazy<View> = lazy { LayoutInflater.from(requireContext()).inflate(R.layout.channel_logo_player, null, false) }

    /**
     * Raised before a position report is wanted. seekTo sends at most one report per raise and
     * lowers the flag again. The state saver keeps it across recreation.
     */
    @State @JvmField
    var isSyncMediaPositionWhenReady: Boolean = false
    /**
     * Wall-clock millis, set in updateMetaData when the glue reports its current program, and
     * zeroed at the end of onEpgChosen's catch-up path.
     */
    @State
    var tvMediaPositionStart: Long = 0
    /**
     * The last ad event type seen. It starts as CONTENT_RESUME_REQUESTED and is reset to it, and
     * that is the only value that lets onAdResumed restart content.
     */
    @State
    var lastAdEventType: AdEvent.AdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED

    override fun onPlayerReady() {
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field the Moxy binder returns is
        // already set.
        findComponent<MainComponent>(this)
                .plusScreenComponent(ScreenScopeModule())
                .inject(this)
        super.onCreate(savedInstanceState)

        // Initial extras are applied only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            presenter.wasChannelChangedWithUpOrDown = requireArguments().getBoolean("WAS_CHANNEL_CHANGED_WITH_UP_OR_DOWN_EXTRA")
            val epg = requireActivity().intent.getSerializableExtra("ARG_EPG") as? Epg
            val fromHistory = requireActivity().intent.getBooleanExtra("EPG_FROM_HISTORY", false)
            // The presenter gets an epg only if it is not available or came from history, and a
            // history epg also sends ReplayRequested. An available epg without the history flag is
            // ignored here.
            if (epg != null && (!epg.isAvailable || fromHistory)) {
                presenter.epg = epg
                if (fromHistory) {
                    presenter.tvRouter.handleEvent(PlaybackEvent.ReplayRequested.INSTANCE)
                }
            }
        }
        setBackgroundType(0)
    }

    override fun onDestroy() {
        tvPlayerGlue.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Sends the HLS stop report with the current buffering count before analytics are released
        // and the glue listener is cleared.
        onPlaybackEnded()
        tvPlayerAnalyticsHelper.release()
        // Passing null matches every token, so all pending callbacks and messages are dropped.
        handlerLazy.value.removeCallbacksAndMessages(null)
        timeShiftServiceHelper.listener = null
        tvPlayerGlue.pause()
        tvPlayerGlue.clearListener()
        super.onDestroyView()
    }

    override fun onPause() {
        // The displayed position is read before glue.onPause runs. The DPAD right handler
        // installed in onResume is removed after the superclass pause.
        presenter.seekBy(tvPlayerGlue.displayedPosition)
        tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
        tvPlayerGlue.onPause()
        super.onPause()
        (requireView() as? FrameLayout)?.parent?.let { (it as? DPADRightFrameLayout)?.dpadRightClickListener = null }
    }

    override fun onResume() {
        super.onResume()
        tvPlayerAnalyticsHelper.start()

        // With an epg set, TSTV-allowed channels restart playback with controls and other channels
        // continue live. Without an epg, neither call is made.
        presenter.epg?.let {
            if (presenter.channel?.isTstvAllowed == true) {
                presenter.viewState.showPlayerControlsWithAnimation()
            } else {
                presenter.viewState.continuePlayingLive()
            }
        }

        (requireView() as? FrameLayout)?.parent
                ?.let {
                    (it as? DPADRightFrameLayout)?.dpadRightClickListener = {
                        if (!adRunning) {
                            // The handler returns true only when no ad is running, after passing
                            // the key to the glue. During an ad it skips the glue and returns
                            // false.
                            tvPlayerGlue.handleDpadRight()
                        }
                        !adRunning
                    }
                }
    }

    override fun onStart() {
        super.onStart()
        // The tracker reports buffering and playback events back to this fragment only between
        // onStart and onStop.
        positionTracker.setListener(this)
    }

    override fun onStop() {
        positionTracker.listener = null
        super.onStop()
        // Raises the sync flag and reports the watched time without time sync. That report still
        // depends on lastUpdateTime passing the configured threshold.
        setPositionWithFlag(tvPlayerGlue.watchedTime, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireArguments().getSerializable("ARG_CHANNEL") as? Channel)?.let {
            // A channel argument sets the presenter's channel and moves the switcher to that
            // channel's number.
            presenter.setChannel(it)
            channelSwitcherFragment.setChannelIndex(it.number)
        }
        // Lets the switcher's presenter call back into this fragment. The switcher lookup needs
        // the surface fragment to be present.
        channelSwitcherFragment.presenter.fragmentCallback = this

        // Builds the playback glue around a glue host for this fragment. The analytics helper then
        // reads position and playback state from it, and ad events come back through
        // adEventListener.
        val playbackPresenter = ChannelPlaybackPresenter(corePreferences, this, PlaybackSupportFragmentGlueHost(this), tvPlayerAnalyticsHelper,
                this, presenter.getPrograms(), configProvider, mediascopeTrackerSet, resourceResolver, timeShiftServiceHelper)
        playbackPresenter.adEventListener = this
        tvPlayerGlue = playbackPresenter
        tvPlayerAnalyticsHelper.positionProvider = tvPlayerGlue
        tvPlayerAnalyticsHelper.playbackStateProvider = tvPlayerGlue
        // The tracker set follows this fragment's lifecycle from this point on.
        this.lifecycle.addObserver(mediascopeTrackerSet)

        tvSurfaceFragment?.view?.let {
            progressBar = it.findViewById(R.id.progress_bar)
        }

        tvPlayerGlue.playbackInfo.h = context?.resources?.getString(R.string.separate_time_player)

        val presenterSelector = ClassPresenterSelector()
        // TransportControlsRow rows render with the glue's playbackInfo. ListRow uses a list presenter with focus
        // dimming off.
        presenterSelector.addClassPresenter(TransportControlsRow::class.java, tvPlayerGlue.playbackInfo)
        presenterSelector.addClassPresenter(ListRow::class.java, ListRowPresenter(2, false))
        rowsAdapter = ArrayObjectAdapter(presenterSelector)
        // The adapter holds a single row made of the glue's settings items.
        rowsAdapter.add(tvPlayerGlue.getSettingsItems())
        setAdapter(rowsAdapter)

        // The control dock stays hidden until showPlayerControls makes it visible once the player
        // reaches READY.
        view.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.GONE
        // The same tint that onAdEvent restores after an ad is skipped or content resumes.
        playbackBackground?.setBackgroundResource(R.color.bern_60)

        // Cleared again in onDestroyView.
        timeShiftServiceHelper.listener = presenter
    }

    override fun onPlaybackHook() {
        presenter.tvRouter.handleEvent(PlaybackEvent.PlaybackPaused.INSTANCE)
    }

    /**
     * Asserts that the surface fragment exists and its view is created. The player goes into that
     * view's playerContainer.
     */
    override fun getPlayerContainer(): ViewGroup = tvSurfaceFragment!!.requireView().findViewById<FrameLayout>(R.id.playerContainer)

    /**
     * This also moves playback. When a previous epg exists and the current epg is null or not
     * available, it starts the previous program and returns true. In every other case it only
     * reports the position and returns false.
     */
    override fun isPlaying(): Boolean = with(presenter) {
        val positionMs = tvPlayerGlue.displayedPosition
        val prevEpg = getPrevEpg()

        if (prevEpg == null || epg != null && epg!!.isAvailable) {
            tvRouter.handleEvent(PlaybackEvent.PositionChanged(positionMs))
            return false
        }

        tvRouter.handleEvent(PlaybackEvent.PlaybackStarted.INSTANCE)
        switchToPrevEpg(false)
        return true
    }

    /**
     * Returns true only after switching to the next program, which needs a next epg and a passing
     * TSTV check. A missing next epg just reports the position, and a failed check returns false
     * with no event sent.
     */
    override fun isLive(): Boolean = with(presenter) {
        val positionMs = tvPlayerGlue.displayedPosition
        val nextEpg = getNextEpg()

        if (nextEpg == null) {
            tvRouter.handleEvent(PlaybackEvent.PositionChanged(positionMs))
            return false
        }

        return if (timeShiftServiceHelper.checkTstvAvailabilityAndNotify(channel, nextEpg, true)) {
            tvRouter.handleEvent(PlaybackEvent.ProgramSelected(nextEpg))
            switchToNextEpg()
            true
        } else false
    }

    override fun setSubtitlesEnabled(subtitlesEnabled: Boolean) {
        with(presenter) {
            // Stores the displayed position first, then switches to the previous program with the
            // flag passed on unchanged.
            seekTo(tvPlayerGlue.displayedPosition)
            switchToPrevEpg(subtitlesEnabled)
        }
    }

    override fun continuePlayingLive() {
        if (tvPlayerGlue.hasChannel()) {
            tvPlayerGlue.show2()
        }
    }

    override fun showPlayerControlsWithAnimation() {
        restartPlayback(true)
    }

    override fun showFavIcon(favoriteIconId: Int) = tvPlayerGlue.setBrightness(favoriteIconId)

    override fun updateFavIcon(smallFavoriteIconId: Int) = tvPlayerGlue.setVolume(smallFavoriteIconId)

    override fun showControls() {
        // Requires the presenter to hold a channel; the non-null assertion throws otherwise.
        val channel = presenter.channel!!

        // Falls back to the default card color, or to 0 when the fragment has no context, if the
        // poster color can't be used.
        channelLogoView.findViewById<CardView>(R.id.channel_logo).setCardBackgroundColor(
                parseColorOrDefault(channel.posterBgColor, context?.getColorCompat(R.color.default_card_presenter_background) ?: 0))
        (channelLogoView.findViewById<UiKitTextView>(R.id.channel_number) as TextView).text = String.format(Channel.CHANNEL_NUMBER_FORMAT, channel.number)

        // Loads the logo at the player logo size. The logo view is attached to the glue only once
        // the bitmap is ready, so a failed load leaves it unattached.
        ImageLoader.loadBitmap(requireActivity(), channel.fullLogo.orEmpty(), resources.getDimensionPixelSize(R.dimen.width_channel_logo_player),
                resources.getDimensionPixelSize(R.dimen.height_channel_logo_player), object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                channelLogoView.findViewById<ImageView>(R.id.channel_logo_image).setImageBitmap(resource)
                tvPlayerGlue.attachView(channelLogoView)
            }
        })
    }

    override fun restartPlayback(withAnimation: Boolean) {
        // The glue view is reset only when no ad is playing. The internal restart always runs,
        // with its first argument set to true.
        if (!adRunning) tvPlayerGlue.resetView()
        restartPlaybackInternal(true, withAnimation)
    }

    /**
     * Does nothing when the fragment has no activity; the elvis turns the null result into Unit.
     */
    override fun showKeepScreenOn() = activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ?: Unit

    override fun hideKeepScreenOn() = activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ?: Unit

    override fun setPositionWithFlag(position: Long, timeSync: Boolean) {
        // Raising the flag first lets the following seekTo send one report.
        isSyncMediaPositionWhenReady = true
        seekTo(position, timeSync)
    }

    override fun onBufferingEnded() {
        // Reports the buffering count and the consumed buffering duration for the glue's current
        // session and player ids.
        sqmPlayerAnalyticHelper.sendHlsStatus(
                positionTracker.getBufferingCount(),
                positionTracker.consumeBufferingDuration(),
                tvPlayerGlue.sessionId,
                tvPlayerGlue.playerId)
    }

    override fun onPlaybackStarted() {
        sqmPlayerAnalyticHelper.sendHlsStart(tvPlayerGlue.sessionId, tvPlayerGlue.playerId)
    }

    override fun onPlaybackEnded() {
        sqmPlayerAnalyticHelper.sendHlsStop(
                positionTracker.getBufferingCount(),
                tvPlayerGlue.sessionId,
                tvPlayerGlue.playerId)
    }

    override fun playChannelWithEpg(channel: Channel, epg: Epg?, lastChannelSaved: Boolean) {
        // Order matters here. Stats for the old stream stop, its timer is cancelled and the
        // tracker is cleared. The old watched time is then reported before lastUpdateTime is
        // zeroed, so that report is still checked against the old value.
        onPlaybackEnded()

        with(presenter) {
            cancelTimer()
        }
        positionTracker.reset()

        val positionMs = tvPlayerGlue.watchedTime
        isSyncMediaPositionWhenReady = true
        seekTo(positionMs, false)
        presenter.lastUpdateTime = 0

        // Stops watch analytics and moves the switcher before the presenter switches. A given epg
        // is played instead of calling playChannel.
        resetPlaybackState(channel)
        with(presenter) {
            setChannel(channel)
            if (epg != null) {
                playEpg(epg, false)
            } else {
                playChannel(channel, lastChannelSaved)
            }
        }
    }

    override fun updateMetaData(channel: Channel?, epg: Epg?, genre: EpgGenre?, adsHolder: AliveAdsProvider.AliveAdsHolder, showVideoInfo: Boolean) {
        // Marks the start of watching only when the glue says this is its current program.
        if (tvPlayerGlue.isCurrentProgram(epg, channel)) {
            tvMediaPositionStart = System.currentTimeMillis()
        }

        channel?.fullLogo?.let { tvPlayerGlue.showMessage(it) }
        // Drops any pending handler work left from a previous update.
        handlerLazy.value.removeCallbacksAndMessages(null)

        epg
                ?.takeIf { it.isLiveEpg }
                ?.let { presenter.viewState.hideProgressIndicator() }

        // Applies the router position to the glue. startChannel's callback runs it right away, or
        // queues it until preparation ends if the glue is still preparing.
        val doAfterPrepare: ChannelPlaybackPresenter.() -> Unit = {
            tvPlayerGlue.setAspectRatio(this@TvChannelFragment.presenter.tvRouter.position)
        }

        // Start position relative to the server time when a seek position is pending
        val startPlayback = presenter.tvRouter.position
                .takeIf { it != -1 }
                ?.let { (epg?.startTime?.time ?: 0L) + it - ServerTimeState.currentTime() }

        // Example: an epg start of 1_000_000, a router position of 30_000 and a server time of
        // 1_100_000 give -70_000. A position of -1 means nothing is pending, and 0 is used.
        presenter.getPrograms().updatePosition(startPlayback ?: 0L, false)

        tvPlayerGlue.startChannel(channel, epg, { (it as ChannelPlaybackPresenter).run {
            if (isPreparing()) {
                addOnPreparedAction(doAfterPrepare)
            } else {
                doAfterPrepare()
            }
        } }, adsHolder, showVideoInfo)

        // Media analytics are updated only when both the channel and the epg are known.
        if (channel != null && epg != null) {
            tvPlayerAnalyticsHelper.updateMedia(channel, epg, genre)
        }

        PlayerStatistics.update(0, 1)
        showControls()
    }

    override fun showTimeShiftServiceDetailsFragment(service: Service) = router.showServiceScreen(service, null, false)

    override fun showTimeShiftServiceDialog(epg: Epg?) {
        // The lambda uses the epg argument, or the presenter's epg when that is null. Without a
        // TSTV service id nothing is requested, and the service request is tied to the presenter's
        // lifetime.
        TimeshiftDialog(activity as BaseTvActivity) {
            val selectedEpg = epg ?: presenter.epg
            val serviceId = selectedEpg?.tstvOptionsEpg?.tstvServiceId
            if (serviceId != null) {
                presenter.unsubscribeOnDestroy(
                        presenter.serviceInteractor.getService(serviceId.toInt())
                                .ioToMainSingle(presenter.rxSchedulersAbs)
                                .subscribe(TvChannelConsumer(presenter, 5), EpgDetailsErrorLogger.logNotLoadedService))
            }
        }.showProgressThenDismiss()
    }

    override fun showPurchaseError() {
        // Playback pauses before the warning shows. Its single action has id 0, and
        // onActionClicked finishes the activity for any id.
        tvPlayerGlue.pause()

        val actions = listOf(GuidedStepMultipleActionsFragment.GuidedStepAction(0L, actionTitleResId = R.string.purchase_error_understand))
        val params = GuidedStepMultipleActionsFragment.WarningParams(getString(R.string.purchase_error_title),
                getString(R.string.purchase_error_message), iconResId = R.drawable.message_error, guidedStepActions = actions)
        GuidedStepMultipleActionsFragment()
                .apply {
                    withArguments("ARG_PARAMS" to params)
                    setTargetFragment(this@TvChannelFragment, 0)
                }
                .also { parentFragmentManager.addGuidedStepFragment(it, R.id.guided_step_container) }
    }

    override fun getChannelTitle(): String? = presenter.genre?.name

    override fun showProgramInfo(epg: Epg?) {
        presenter.epg = epg
    }

    override fun showToastError(errorMsgId: Int) = activity.showToastResource(errorMsgId)

    override fun showError(msg: String) {
        Logger2.d(msg)
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError() {
        // Stores the displayed position, then switches to the next program.
        presenter.run {
            seekTo(tvPlayerGlue.displayedPosition)
            switchToNextEpg()
        }
    }

    override fun hideControls() {
        // Only raises the sync flag, so the next seekTo can send a position report.
        isSyncMediaPositionWhenReady = true
    }

    override fun hideProgressIndicator() = progressBar.setGone()

    override fun showProgressIndicator() = progressBar.setVisible()

    override fun showPlayerControls() {
        view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.VISIBLE
    }

    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) = router.lambda()

    override fun showErrorFragment(message: String?, contentInfo: String?) =
            router.showErrorFragment(message, contentInfo, PlaybackErrorType.DEFAULT)

    override fun showChannelInfo(channel: Channel?, epg: Epg?) {
        with((requireContext() as FragmentActivity).supportFragmentManager) {
            // Returns early when a selector already fills the content container, so repeated calls
            // don't stack selectors.
            if (findFragmentById(android.R.id.content) is ChannelAndEpgSelectorFragment) return

            // Without a channel, an empty selector is shown. Request code 1001 tags the target
            // link back to this fragment.
            val selectorFragment = channel
                    ?.let { ChannelAndEpgSelectorFragment.newInstance(it, epg, true) }
                    ?: ChannelAndEpgSelectorFragment()

            selectorFragment.setTargetFragment(this@TvChannelFragment, 1001)
            showFragment(selectorFragment)
        }
    }

    override fun onPlaybackState(playbackState: PlaybackState) {
        // The tracker sees every state change before the branches below run.
        this.positionTracker.onPlaybackStateChanged(playbackState.state)
        if (playbackState.state == PlayerState.READY && playbackState.playWhenReady) {
            tvPlayerAnalyticsHelper.start()
        }

        if (playbackState.state == PlayerState.READY) {
            // Every READY state tries a time-synced report of the watched time. seekTo sends only
            // if the sync flag was raised, and time sync skips the lastUpdateTime threshold.
            seekTo(tvPlayerGlue.watchedTime, true)
        }

        presenter.run {
            when (playbackState.state) {
                PlayerState.READY -> {
                    viewState.hideProgressIndicator()
                    viewState.showPlayerControls()
                    settingsInteractor.channelSwitchCount.set(-1)
                    // Any earlier timer is disposed first, so a repeated READY does not leave two
                    // tickers running. The new timer is tracked in both disposables and
                    // timerSubscription.
                    timerSubscription?.dispose()
                    // Ticks every second while the content is playing
                    val timer = Observable.interval(1L, TimeUnit.SECONDS)
                            .ioToMainObservable(rxSchedulersAbs)
                            .subscribe(TvChannelConsumer(this, 15))
                    disposables.add(timer)
                    timerSubscription = timer
                    // When the player is ready but paused, the screen may sleep, and cancelTimer
                    // is called right after the timer was started.
                    if (playbackState.playWhenReady) {
                        viewState.showKeepScreenOn()
                    } else {
                        viewState.hideKeepScreenOn()
                        cancelTimer()
                    }
                }
                // Buffering shows the loader and cancels the timer; the next READY starts a fresh
                // one.
                PlayerState.BUFFERING -> {
                    viewState.showProgressIndicator()
                    cancelTimer()
                }
                PlayerState.ENDED,
                PlayerState.IDLE -> viewState.hideKeepScreenOn()

                else -> Unit
            }
        }

    }

    override fun onPlayerError(error: RecoverableException) {
        with(presenter) {
            Logger2.e(error, "channel = $channel, epg = $epg")
            viewState.hideProgressIndicator()
            // Every error refreshes the channel list and hides the loader before the error screen
            // is chosen.
            val channelsDisposable = tvInteractor.getChannels(false, false)
                    .observeOn(rxSchedulersAbs.mainThread())
                    .subscribe(TvChannelConsumer(this, 11), ErrorLogConsumer.LOG_ERROR_PLAIN)
            disposables.add(channelsDisposable)
            // The first matching branch wins, so an error of more than one listed type gets the
            // screen of the earliest branch.
            when (error) {
                is NonFatalError, is RetryableError -> viewState.showPlayerError(error, PlaybackErrorType.DEFAULT)
                is CauseError -> viewState.showErrorFragment(null, null)
                is ContentNotFoundException -> {
                    // Not found on an epg that isn't available shows the not-in-archive screen.
                    // For that type, onErrorActionSelected later re-applies the channel.
                    if (epg != null && !epg!!.isAvailable) {
                        viewState.showPlayerError(error, PlaybackErrorType.NOT_IN_ARCHIVE_ERROR)
                    } else {
                        viewState.showPlayerError(error, PlaybackErrorType.DEFAULT)
                    }
                }
                else -> viewState.showPlayerError(error, PlaybackErrorType.DEFAULT)
            }
            // Transient errors are recorded in Crashlytics in addition to the screen chosen above.
            if (error is TransientError) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    override fun onErrorClosed(finishActivityDueError: Boolean) = activity?.finish() ?: Unit

    override fun onErrorActionSelected(errorType: PlaybackErrorType?) {
        // Resumes the glue and analytics after the error screen. In the not-in-archive case, the
        // glue's current channel is also re-applied through withChannel.
        tvPlayerGlue.onResume()
        tvPlayerAnalyticsHelper.start()
        if (errorType == PlaybackErrorType.NOT_IN_ARCHIVE_ERROR) {
            tvPlayerGlue.withChannel { setChannel(it) }
        }
    }

    override fun onTimeTick(timeLeft: Long) = tvPlayerGlue.seekTo(timeLeft)

    override fun loadPrevAndNextDrawable(nextEpg: Epg?, previousEpg: Epg?) {
        // Each logo is fetched only when it is non-empty. The next logo goes to a
        // PlayerGlueLogoLoader and the previous one to a PlayerGlueBitmapUpdater.
        if (!nextEpg?.logo.isNullOrEmpty()) {
            loadLogoBitmap(nextEpg!!.logo!!, PlayerGlueLogoLoader(this))
        }
        if (!previousEpg?.logo.isNullOrEmpty()) {
            loadLogoBitmap(previousEpg!!.logo!!, PlayerGlueBitmapUpdater(this))
        }
    }

    /**
     * Loads at the prev/next button size and passes the bitmap on when ready. Clears and load
     * failures do nothing.
     */
    fun loadLogoBitmap(logo: String, onBitmapLoaded: (Bitmap) -> Unit) {
        ImageLoader.loadBitmap(requireActivity(), logo,
                resources.getDimensionPixelSize(R.dimen.width_prev_and_next_button_in_player),
                resources.getDimensionPixelSize(R.dimen.height_prev_and_next_button_in_player),
                object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onBitmapLoaded(resource)
                })
    }

    override fun onActionClicked(id: Long) {
        requireActivity().finish()
    }

    override fun onChannelSelected(channel: Channel, withArchive: Boolean) {
        // Blocked channels go to openChannel with withArchive as its second argument. Other
        // channels reset ad state and analytics first.
        if (channel.isBlocked) {
            openChannel(channel, withArchive)
        } else {
            lastAdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
            tvPlayerGlue.resetAdState()
            tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)

            with(presenter) {
                // Picking the channel that is already playing stops here, after the ad reset.
                if (channel.id == this.channel?.id) return
                if (!channel.isBlocked) {
                    setChannel(channel)
                    playChannel(channel, withArchive)
                } else {
                    viewState.applyUpdate(NavigateChannelLambda(channel))
                }
            }
        }
    }

    override fun onEpgChosen(epg: Epg, channel: Channel) {
        // For a blocked channel this branch opens it or leaves for the epg's content screen.
        // Nothing below runs for it.
        if (channel.isBlocked) {
            if (epg.isAvailable) {
                openChannel(channel)
            } else {
                tvPlayerGlue.pause()
                requireActivity().finish()
                router.showTarget(TargetLink.MediaContent(programId = epg.id), false)
            }
            return
        }

        // Leaving a different epg reports the old watched time, with time sync when the old epg
        // was not available.
        val isSameEpg = presenter.epg?.id == epg.id
        if (!isSameEpg) {
            val isNotTvArch = presenter.epg?.isAvailable == false
            setPositionWithFlag(tvPlayerGlue.watchedTime, isNotTvArch)
        }
        // Available epgs go straight to the presenter. The rest need a passing TSTV check, which
        // notifies on failure.
        if (epg.isAvailable) {
            presenter.selectEpg(epg, channel)
            return
        }

        if (!timeShiftServiceHelper.checkTstvAvailabilityAndNotify(channel, epg)) return

        // TSTV channels seek to 0 in the selected program. Other channels leave the player for the
        // program's content screen.
        if (channel.isTstvAllowed) {
            presenter.run {
                seekTo(tvPlayerGlue.displayedPosition)
                tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
                tvRouter.handleEvent(PlaybackEvent.SeekEvent(0))
                selectEpg(epg, channel)
            }
        } else {
            tvPlayerGlue.pause()
            requireActivity().finish()
            router.showTarget(TargetLink.MediaContent(programId = epg.id), false)
        }

        // Shown only for a channel without TSTV. By this point the activity may already be
        // finishing from the branch above.
        if (!channel.isTstvAllowed && !epg.isAvailable && !channel.isBlocked) {
            activity.showToastResource(R.string.ott_dvr_disabled_for_channel)
        }
        // Reached only on the catch-up path, after the TSTV check has passed.
        tvMediaPositionStart = 0
    }

    override fun setChannel(channel: Channel) {
        resetPlaybackState(channel)
        tvPlayerGlue.setOverlay(true, "")
    }

    override fun openChannel(channel: Channel, lastChannelSaved: Boolean) {
        val parentActivity = requireActivity()
        // The host activity opens the channel when it implements the selector's listener;
        // otherwise the router opens the TV player.
        if (parentActivity is ChannelAndEpgSelectorFragment.ChannelSelectionListener) {
            parentActivity.openChannel(channel, lastChannelSaved)
        } else {
            router.openTvPlayer(channel, null)
        }
    }

    /**
     * Shared by setChannel and playChannelWithEpg, so both stop analytics and sync the switcher
     * before the channel changes.
     */
    fun resetPlaybackState(channel: Channel) {
        tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
        presenter.seekBy(-1)
        channelSwitcherFragment.setChannelIndex(channel.number)
    }

    override fun showPlayerError(error: RecoverableException, errorType: PlaybackErrorType) {
        router.showPlayerError(this, error, errorType)
    }

    override fun closeAndOpenDemoScreen(channel: Channel) = (requireActivity() as ChannelSelectListener).openChannelById(channel.id)

    override fun changeFavoriteState(contentId: Int, addToFavorite: Boolean) {
        // Passes the router two lambdas. One saves the current channel and epg with the
        // authorization manager; the other adds or removes the favorite.
        router.doActionWithAuthorization({ authorizationManager ->
            authorizationManager.saveTvContent(presenter.channel, presenter.epg)
        }, {
            if (addToFavorite) {
                val requestState = presenter.favoriteRequestState
                // Ignores clicks while a favorite request is still running
                if (!requestState.enabled) {
                    // Raised before the request starts. The request's doFinally step runs
                    // TvChannelResetRunnable when the request ends.
                    requestState.enabled = true
                    presenter.sendClickAnalytics(AnalyticClickContentTypes.CHANNEL, AnalyticButtonName.LIKE, contentId)
                    // Success goes to FavoriteChannelConsumer with mode 0 and failure with mode 1.
                    // The plain server response is ignored.
                    presenter.unsubscribeOnDestroy(
                            presenter.favoritesInteractor.addToFavorites(ContentType.CHANNEL, contentId)
                                    .ioToMainSingle(presenter.rxSchedulersAbs)
                                    .doOnSuccess(FavoriteChannelConsumer(presenter, contentId, 0))
                                    .doFinally(TvChannelResetRunnable(presenter, 0))
                                    .subscribe(ErrorLogConsumer.IGNORE_SERVER_RESPONSE, FavoriteChannelConsumer(presenter, contentId, 1)))
                }
            } else {
                val requestState = presenter.favoriteRequestState
                // Same guard and flow as adding, but with removeFromFavorites and modes 2 and 3.
                // The LIKE button name is sent here as well.
                if (!requestState.enabled) {
                    requestState.enabled = true
                    presenter.sendClickAnalytics(AnalyticClickContentTypes.CHANNEL, AnalyticButtonName.LIKE, contentId)
                    presenter.unsubscribeOnDestroy(
                            presenter.favoritesInteractor.removeFromFavorites(ContentType.CHANNEL, contentId)
                                    .ioToMainSingle(presenter.rxSchedulersAbs)
                                    .doOnSuccess(FavoriteChannelConsumer(presenter, contentId, 2))
                                    .doFinally(TvChannelResetRunnable(presenter, 1))
                                    .subscribe(ErrorLogConsumer.IGNORE_SERVER_RESPONSE, FavoriteChannelConsumer(presenter, contentId, 3)))
                }
            }
        })
    }

    override fun onAdsDone() {
        // Resets to CONTENT_RESUME_REQUESTED so a later onAdResumed can restart content.
        lastAdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
    }

    override fun onAdResumed(reloadContent: Boolean) {
        // Any other last event, such as STARTED, blocks the restart. Identity comparison works
        // because enum constants are single instances.
        if (lastAdEventType !== AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) return
        restartPlaybackInternal(false, reloadContent)
    }

    /**
     * Makes the background transparent, which onAdEvent also does when an ad starts.
     */
    override fun onHostReset() = playbackBackground?.setBackgroundResource(R.color.transparent) ?: Unit

    override fun retryConnection(errorType: PlaybackErrorType) {
        // Hides the glue's controls, reloads the current epg and shows the loader before analytics
        // restart.
        tvPlayerGlue.hideControls()
        presenter.loadEpg(presenter.epg)
        presenter.viewState.showProgressIndicator()
        tvPlayerAnalyticsHelper.start()
    }

    override fun onAdEvent(event: AdEvent) {
        // The event type is stored both here and in the programs. The logo shows only on
        // CONTENT_RESUME_REQUESTED.
        lastAdEventType = event.type
        presenter.getPrograms().adState = event.type
        channelLogoView.setVisibleOrGone(event.type === AdEvent.AdEventType.CONTENT_RESUME_REQUESTED)
        when (event.type) {
            // STARTED clears the tint, while SKIPPED and CONTENT_RESUME_REQUESTED put back the
            // bern_60 tint first set in onViewCreated.
            AdEvent.AdEventType.STARTED -> onHostReset()
            AdEvent.AdEventType.SKIPPED,
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ->
                playbackBackground?.setBackgroundResource(R.color.bern_60) ?: Unit
            else -> Unit
        }
    }

    val playbackBackground: View?
        get() = playbackBackgroundLazy.value

    val channelLogoView: View
        get() = channelLogoLazy.value

    val channelSwitcherFragment: ChannelSwitcherFragment
        get() = channelSwitcherLazy.value

    val tvSurfaceFragment: Fragment?
        get() = tvSurfaceFragmentLazy.value

    // Sends the current channel position once after the sync flag has been raised
    override fun seekTo(position: Long, timeSync: Boolean) {
        // The flag is lowered before the mute check, so a muted player also uses up the raise
        // without sending anything.
        if (!isSyncMediaPositionWhenReady) return

        isSyncMediaPositionWhenReady = false
        if (tvPlayerGlue.isMuted()) return
        with(presenter) {
            // Reports are off unless the setting is enabled; a missing value counts as disabled.
            if (!settingsInteractor.sendMediaPositionsEnabled.getOrDefault(false)) return
            if (!timeSync) {
                val systemInfo = settingsInteractor.systemInfo.get()
                // Without time sync, lastUpdateTime must exceed sendTvMediaPositionsAfter.
                // Example: with a threshold of 60, a lastUpdateTime of 60 returns and 61 sends.
                // Missing system info means a threshold of 0.
                if (lastUpdateTime <= (systemInfo?.sendTvMediaPositionsAfter ?: 0)) return
            }
            // The position goes out in whole seconds, so 125_900 ms becomes 125. A missing channel
            // sends id 0.
            mediaPositionsSender.send(MediaPositionRequest(channel?.id ?: 0, ContentType.CHANNEL, (position / 1000).toInt()))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
