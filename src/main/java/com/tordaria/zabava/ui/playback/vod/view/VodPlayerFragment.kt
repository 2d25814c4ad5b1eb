/*
 * Runs video-on-demand playback on a Leanback playback screen. onCreate builds a VodPlayerGlue,
 * onResume attaches it to the PlayerView inside the separate "VodSurfaceFragment", and the
 * VodPlayerView callbacks let VodPlayerPresenter push loaded media, errors, recommendations and
 * subtitle changes. Player state changes and IMA ad events arrive through listener interfaces and
 * drive analytics, the keep-screen-on flag, loaders, position saving and playback speed. The rows
 * adapter replaces whatever row sits at index 1 with the recommendation shelf. Ad counters, speeds
 * and the sync flag survive recreation as @State fields, and the last content position is saved in
 * the Bundle under its own key.
 */
package com.tordaria.zabava.ui.playback.vod.view

import analytics.MediaPlayerAnalyticsHelper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.session.MediaSession
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.TransportControlsRow
import androidx.leanback.widget.P as setRowPadding
import androidx.transition.TransitionManager
import ui.card2.ToggleSource
import app.leanback.presenter.CardPresenterSelector
import cards.ItemViewClickedListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evernote.android.state.State
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.playback.recommendation.view.VodRecommendationFragment
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter
import tv.ConfigProvider
import app.util4.ResourceResolver
import controls.ControlsVisibilityListener
import app.ui.support.PlaybackErrorType
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.mediaitem.MediaItemDescription
import app.util3.getIntExtra
import app.util3.getExtraObject
import app.features.FeatureProvider
import app.playback.AbstractPlayerPresenter
import glue.PlayerGlueCallback
import app.image2.loadBitmap
import app.image2.loadImage
import app.refill.AppComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import message.MessageFragment
import player.MediaMetaData
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.mvp2.AnalyticsBrowseFragment
import playererrors.ContentNotFoundError
import playererrors.HttpError
import playererrors.PlayerError
import playererrors.SslHandshakeError
import app.video.preview.PreviewPresenter
import ru.rt.video.app.analytic.events.AnalyticVodContentTypes
import ru.rt.video.app.analytic.events.VodContentEvent
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator
import ru.rt.video.app.uikit.textview.UiKitTextView
import ru.rt.video.app.video_preview.PreviewQuality
import ru.rt.video.player.ui.views.PlayerView
import schedulers.RxSchedulers
import speed.PlaybackSpeed
import app.analytics.hls.HlsAnalyticsReporter
import ru.rt.video.player.sqm.BufferingTracker
import ru.rt.video.player.sqm.SqmEventsListener
import timber.log.Timber
import app.toast.ToastHelper.ToastFactory
import kotlin.collections.orEmpty
import app.util3.withArguments
import app.ui.click.makeGone
import app.ui.click.makeVisible
import app.ui.click.setMargins
import vodglue.VodPlayerGlue
import vodplayer.VodPlayerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

class VodPlayerFragment : AnalyticsBrowseFragment(), VodPlayerView, PlayerView.PlayerStateListener,
    PlayerView.PlaybackExceptionListener,
    PlayerErrorFragment.PlayerErrorFragmentListener, AbstractPlayerPresenter.PlaybackListener, AbstractPlayerPresenter.PlaybackErrorListener,
    AbstractPlayerPresenter.ControlsListener,
    MessageFragment.Listener, ToggleSource, ControlsVisibilityListener, ChooseSeasonsAndEpisodesFragment.OnEpisodeSelectedListener,
    SqmEventsListener, AbstractPlayerPresenter.AdEventListener, PlayerGlueCallback {

    /**
     * Gets an Episode-aware click handler in onCreate and is cleared in onDestroyView.
     */
    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var mediaPlayerAnalyticsHelper: MediaPlayerAnalyticsHelper

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Position of the current ad within its pod, taken from the last ad event that carried an ad.
     * It is compared with totalAds to detect the end of the pod.
     */
    @State
    var adPosition: Int = 0

    /**
     * One-shot flag: while true, the next syncMediaPosition saves the position through the
     * presenter and then clears it.
     */
    @State
    var isSyncMediaPositionWhenReady = false

    @Inject
    lateinit var videoPreviewManager: PreviewPresenter

    @Inject
    lateinit var featureManager: FeatureProvider

    /**
     * The presenter is both injected and managed by Moxy. providePresenter initialises the
     * injected instance and hands it to Moxy, so both paths see the same object.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: VodPlayerPresenter

    @Inject
    lateinit var resourceResolver: ResourceResolver

    @Inject
    lateinit var rxSchedulersAbs: RxSchedulers

    /**
     * Content position in milliseconds, captured in onPause and written to saved state. onResume
     * uses it to prepare playback again at that spot. It stays null until something has been
     * captured.
     */
    var restoredPlayerPosition: Int? = null

    /**
     * Ad count of the current pod. With adPosition it decides when the speed from before the ads
     * is restored.
     */
    @State
    var totalAds: Int = 0

    /**
     * Created in onCreate. Any member that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerGlue: VodPlayerGlue
    /**
     * Loader that lives in the surface fragment's view and is bound in onViewCreated. It is shown
     * on buffering and media load and hidden once the player is ready.
     */
    lateinit var playerProgressBar: UiKitLoaderIndicator
    /**
     * Separate from playerProgressBar: created in onCreateView and toggled only by showProgressBar
     * and hideProgressBar.
     */
    lateinit var progressBar: ProgressBar
    lateinit var copyrightHolderImageView: ImageView
    lateinit var texViewRating: TextView
    lateinit var viewRoot: ViewGroup
    /**
     * Pending timer that hides the age rating. It is disposed before a new timer starts and in
     * onDestroyView.
     */
    var hideRatingDisposable: Disposable? = null

    @Inject
    lateinit var sqmPlayerAnalyticHelper: HlsAnalyticsReporter

    /**
     * Looked up by the same tag the surface fragment is added under. lazy caches the first result,
     * null included, for the life of this fragment.
     */
    val videoSurfaceFragment: Fragment? by lazy {
        requireFragmentManager().findFragmentByTag("VodSurfaceFragment")
    }

    /**
     * Speed applied right now. It is forced to NORMAL while an ad pod pauses the content.
     */
    @State
    var currentPlaybackSpeed: PlaybackSpeed = PlaybackSpeed.NORMAL

    /**
     * Speed to restore after ads. It starts at NORMAL because it is initialised from
     * currentPlaybackSpeed.
     */
    @State
    var lastPlaybackSpeed: PlaybackSpeed = currentPlaybackSpeed

    /**
     * Fed every player state change. It is attached in onStart, its listener is dropped in onStop,
     * and its count and duration go into the HLS status and stop reports.
     */
    var bufferingTracker = BufferingTracker()

    /**
     * Resolved from this fragment's view. If it is read before the view exists, the cached value
     * stays null.
     */
    private val playbackBackground: View? by lazy {
        view?.findViewById<View>(R.id.playback_fragment_background)
    }

    /**
     * CONTENT_RESUME_REQUESTED is the default and means content is playing, not an ad. Any other
     * value blocks onAdControlsChanged.
     */
    @State
    var lastAdEventType: AdEvent.AdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED

    /**
     * Moxy calls this through the presenters binder. Both values come from the activity's extras,
     * and the id falls back to 0 when absent.
     */
    @ProvidePresenter
    fun providePresenter(): VodPlayerPresenter {
        val vodPlayerPresenter = presenter
        val mediaItemFullInfo =
            requireActivity().getExtraObject("EXTRA_MEDIA_ITEM_FULL_INFO") as MediaItemFullInfo?
        val mediaItemId = requireActivity().getIntExtra("MEDIA_ITEM_ID_ARG", 0)
        vodPlayerPresenter.init(this, mediaItemFullInfo, mediaItemId)
        return vodPlayerPresenter
    }

    override fun onAdsDone() {
        // Resetting to CONTENT_RESUME_REQUESTED lets onAdControlsChanged act again. The speed is
        // not restored here.
        lastAdEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
    }

    override fun onEpisodeChanged(prevEpisode: Episode?, newEpisode: Episode?) {
        // Ids are set even when null. Preview images load asynchronously and only for episodes
        // whose screenshots string is non-empty.
        playerGlue.setEpisodeIds(prevEpisode?.id, newEpisode?.id)
        if (!prevEpisode?.screenshots.isNullOrEmpty()) {
            loadPreviewImage(prevEpisode?.screenshots.orEmpty()) { bitmap ->
                playerGlue.setPreviousEpisodeImage(bitmap)
            }
        }
        if (!newEpisode?.screenshots.isNullOrEmpty()) {
            loadPreviewImage(newEpisode?.screenshots.orEmpty()) { bitmap ->
                playerGlue.setNextEpisodeImage(bitmap)
            }
        }
    }

    override fun handlePlaybackError(error: ExoPlaybackException) {
        val cause = error.cause
        // Branch order matters: InvalidResponseCodeException is itself an HttpDataSourceException,
        // so the 404 check must come first. A 404 gives ContentNotFoundError, a 500 falls to
        // HttpError, and an HTTP failure wrapping an SSLHandshakeException gives
        // SslHandshakeError.
        val errorSqmEvent = when {
            cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 404 ->
                ContentNotFoundError(cause)
            cause is HttpDataSource.HttpDataSourceException ->
                if (cause.cause is SSLHandshakeException) SslHandshakeError(cause) else HttpError(cause)
            else -> PlayerError(cause)
        }
        router.showPlayerError(this, errorSqmEvent)
    }

    override fun showControls(disableAutoHide: Boolean) {
        setControlsVisible(true, disableAutoHide)
        // Raises the subtitles above the visible controls. onAdControlsChanged lowers them again
        // when the controls hide.
        setSubtitleBottomMargin(resources.getDimensionPixelSize(R.dimen.bottom_margin_if_show_controls))
    }

    override fun openRouterScreen() {
        router.showPlayerError(this)
    }

    override fun showPlaybackError(errorType: PlaybackErrorType) {
        // Restarts playback through the glue and hides the buffering loader.
        playerGlue.restartPlayback()
        playerProgressBar.makeGone()
    }

    override fun closeRecommendations() {
        // The tag matches the one showRecommendations adds the fragment under.
        val fragment = requireFragmentManager().findFragmentByTag("VodRecommendationFragment")
        if (fragment != null && fragment is VodRecommendationFragment) {
            fragment.close()
        }
    }

    /**
     * Does nothing unless the surface fragment is added and has a PlayerView. The delayed
     * transition makes the next layout pass, which applies the new margin, animate.
     */
    fun setSubtitleBottomMargin(bottomMarginPx: Int) {
        val fragment = videoSurfaceFragment
        if (fragment != null && fragment.isAdded) {
            val playerView = videoSurfaceFragment?.view?.findViewById<PlayerView>(R.id.playerView) as? ViewGroup
            if (playerView != null) {
                playerView.findViewById<View>(R.id.subTitleView)?.setMargins(bottom = bottomMarginPx)
                TransitionManager.beginDelayedTransition(playerView, null)
            }
        }
    }

    // Player states: 1 - idle, 2 - buffering, 3 - ready, 4 - ended
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The tracker sees every state, including repeated ones, before any other handling.
        bufferingTracker.onPlaybackStateChanged(playbackState)
        // Analytics depend on both arguments. Playing while ready reports start, playing at ended
        // reports stop, and any paused state reports pause. For example, playing while buffering
        // (2) reports nothing.
        if (playWhenReady && playbackState == 3) {
            mediaPlayerAnalyticsHelper.onPlaybackStarted()
        } else if (playWhenReady) {
            if (playbackState == 4) {
                mediaPlayerAnalyticsHelper.onPlaybackStopped()
            }
        } else {
            mediaPlayerAnalyticsHelper.onPause()
        }
        when (playbackState) {
            1 -> requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            2 -> playerProgressBar.makeVisible()
            // Ready: positions are synced in whole seconds. During an ad the content position is
            // used, so the ad's own timeline is never saved. For example, 125400 ms becomes 125.
            3 -> {
                if (playerGlue.isPlayerInitialized() && playerGlue.getPlayer().isPlayingAd()) {
                    syncMediaPosition(playerGlue.getContentPosition() / 1000)
                } else {
                    syncMediaPosition((playerGlue.getCurrentPosition() / 1000).toInt())
                }
                playerProgressBar.makeGone()
                playerGlue.playerView?.setSubtitleStyle(
                    R.integer.subtitle_text_size_tv,
                    R.color.bern_60,
                    R.font.basic_medium
                )
                // The screen stays on only while ready and playing. Idle, ended and
                // paused-while-ready all clear the flag.
                if (playWhenReady) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            4 -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // At the end, playback continues with the next episode when the metadata names
                // one; otherwise the activity finishes. With no metadata nothing happens.
                val mediaMetaData = playerGlue.mediaMetaData
                if (mediaMetaData != null) {
                    if (!mediaMetaData.hasNextEpisode()) {
                        requireActivity().finish()
                    } else {
                        val nextEpisodeId = playerGlue.mediaMetaData?.getNextEpisodeId()
                        if (nextEpisodeId != null) {
                            presenter.playEpisode(nextEpisodeId, getCurrentPositionSeconds())
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens episode selection for the first grandparent id. It does nothing when the list is null
     * or empty.
     */
    override fun updateGrandParentId() {
        val grandParentIds = presenter.mediaItemFullInfo.grandParentIds
        val id = grandParentIds?.getOrNull(0)
        if (id != null) {
            presenter.viewState.openEpisodeSelection(id)
        }
    }

    /**
     * If the last ad event is CONTENT_RESUME_REQUESTED or SKIPPED and the last ad of the pod was shown,
     * restores the playback speed used before the ads; on CONTENT_PAUSE_REQUESTED saves the current
     * speed and switches to [PlaybackSpeed.NORMAL].
     */
    fun applyPlaybackSpeedForAd(action: (PlaybackSpeed) -> Unit) {
        when (lastAdEventType) {
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.SKIPPED -> {
                // Example: in a pod of 3 ads, SKIPPED on ad 1 or 2 keeps NORMAL, and only ad 3
                // restores the saved speed. The action decides how the speed is applied, through
                // setPlaybackSpeed or selectPlaybackSpeed.
                if (adPosition == totalAds) {
                    currentPlaybackSpeed = lastPlaybackSpeed
                    action(currentPlaybackSpeed)
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                lastPlaybackSpeed = currentPlaybackSpeed
                currentPlaybackSpeed = PlaybackSpeed.NORMAL
                action(currentPlaybackSpeed)
            }
            else -> Unit
        }
    }

    fun getPlaybackBackgroundView(): View? {
        return playbackBackground
    }

    /**
     * Makes the playback background transparent. It is also called when an ad STARTED event
     * arrives.
     */
    override fun onHostReset() {
        val view = getPlaybackBackgroundView()
        view?.setBackgroundResource(R.color.transparent)
    }

    /**
     * Called by the buffering tracker and reports its cumulative buffering count and duration with
     * the current stream.
     */
    override fun onBufferingEnded() {
        sqmPlayerAnalyticHelper
            .sendHlsStatus(
                bufferingTracker.getBufferingCount(),
                bufferingTracker.getBufferingDuration(),
                playerGlue.getStreamUrl(),
                playerGlue.getStreamInfo()
            )
    }

    /**
     * Integer division truncates, so 125999 ms gives 125.
     */
    fun getCurrentPositionSeconds() = playerGlue.getCurrentPosition() / 1000

    override fun showMediaBlock(mediaBlock: MediaBlock) {
        // The row at index 1 is replaced. Callers must pass a ShelfMediaBlock; any other type
        // throws ClassCastException.
        val rowsAdapter = adapter as ArrayObjectAdapter
        rowsAdapter.removeItems(1, 1)
        val listRowAdapter = ArrayObjectAdapter(cardPresenterSelector)
        (mediaBlock as ShelfMediaBlock).items.forEach { listRowAdapter.add(it.item) }
        // More than six items gives a plain ListRow, six or fewer a MediaBlockRow. For example, 4
        // items give a MediaBlockRow. Both classes share one presenter in onCreate.
        val listRow: ListRow =
            if (listRowAdapter.size() > 6) ListRow(listRowAdapter) else MediaBlockRow(
                listRowAdapter
            )
        rowsAdapter.add(rowsAdapter.size(), listRow)
    }

    override fun onSubtitlesSelected(subtitlesLanguage: String) {
        presenter.viewState.selectSubtitle(subtitlesLanguage)
    }

    /**
     * Finishes the activity whatever restart says.
     */
    override fun onErrorClosed(restart: Boolean) {
        requireActivity().finish()
    }

    /**
     * Disposing the previous timer means only the latest 10-second timer hides the rating.
     * observeOn moves the hide to the main thread because Rx timers emit on a background
     * scheduler.
     */
    override fun showRatingAndHideAfterDelay() {
        texViewRating.makeVisible()
        hideRatingDisposable?.dispose()
        hideRatingDisposable =
            Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { texViewRating.makeGone() }
    }

    /**
     * Loads the bitmap at the size of the previous/next episode buttons and delivers it through
     * BitmapCallbackTarget.
     */
    fun loadPreviewImage(
        url: String,
        onResourceReady: (Bitmap) -> Unit
    ) {
        loadBitmap(requireActivity(),
            url,
            resources.getDimensionPixelSize(R.dimen.width_prev_and_next_button_in_player),
            resources.getDimensionPixelSize(R.dimen.height_prev_and_next_button_in_player),
            BitmapCallbackTarget(onResourceReady)
        )
    }

    override fun setSubtitlesVisible(visible: Boolean) {
        if (visible) {
            presenter.viewState.showSubtitles()
        } else {
            presenter.viewState.hideSubtitles()
        }
    }

    override fun openErrorScreen() {
        router.showPlayerError(this)
    }

    /**
     * Used by onMediaItemLoaded and onResume. The presenter gets the metadata before playback
     * starts, the current speed is reapplied, and a new position listener forwards positions in
     * milliseconds.
     */
    fun prepareAndPlay(
        mediaMetaData: MediaMetaData?,
        position: Int,
        doAfterPrepare: VodPlayerGlue.() -> Unit
    ) {
        presenter.currentMetaData = mediaMetaData

        playerGlue.prepareIfNeededAndPlay(mediaMetaData, position, doAfterPrepare)
        playerGlue.setPlaybackSpeed(currentPlaybackSpeed)

        playerGlue.setPositionChangedListener(object : VodPlayerGlue.PositionChangedListener {
            override fun onPositionChanged(positionMs: Long) {
                presenter.onPositionChanged(positionMs)
            }
        })
    }

    /**
     * The presenter sets this flag; syncMediaPosition consumes it.
     */
    override fun updateSyncMediaPositionWhenReady(isSyncMediaPositionWhenReady: Boolean) {
        this.isSyncMediaPositionWhenReady = isSyncMediaPositionWhenReady
    }

    /**
     * Position is in seconds. Only the first call after the flag is set saves; later calls do
     * nothing until the flag is set again.
     */
    fun syncMediaPosition(position: Int) {
        if (isSyncMediaPositionWhenReady) {
            isSyncMediaPositionWhenReady = false
            presenter.saveMediaPosition(position)
        }
    }

    override fun openEpisodeSelection(mediaItemId: Int) {
        router.openChooseSeasonsAndEpisodes(mediaItemId, this)
    }

    override fun sendPlaybackPlayAnalytics() {
        sqmPlayerAnalyticHelper.sendHlsStart(playerGlue.getStreamUrl(), playerGlue.getStreamInfo())
    }

    /**
     * Reverses showRecommendations, which hid playback_fragment.
     */
    override fun restorePlaybackView() {
        presenter.onRecommendationsClosed()
        viewRoot.findViewById<View>(R.id.playback_fragment).makeVisible()
    }

    /**
     * Shows a single action with id 0. The target fragment routes MessageFragment.Listener
     * callbacks back here, and the message is added over android.R.id.content.
     */
    override fun showPurchaseError() {
        val title = getString(R.string.purchase_error_title)
        val description = getString(R.string.purchase_error_message)
        val errorMessage = MessageFragment.MessageParams(
            title,
            description,
            drawableId = R.drawable.message_error,
            actionItems = listOf(
                MessageFragment.Action(
                    0L,
                    R.string.purchase_error_understand
                )
            )
        )
        val messageFragment = MessageFragment()
        messageFragment.withArguments("ARG_PARAMS" to errorMessage)
        messageFragment.setTargetFragment(this, 0)
        router.addFragment(messageFragment, android.R.id.content)
    }

    /**
     * Passes the current position in seconds along with the chosen episode.
     */
    override fun onEpisodeClicked(episode: Episode) {
        presenter.onEpisodeSelected(episode, getCurrentPositionSeconds())
    }

    override fun onMediaItemLoaded(
        mediaItemFullInfo: MediaItemFullInfo,
        seasonId: Int,
        currentMetaData: MediaMetaData
    ) {
        // Shows the surface loader until the player reports ready.
        playerProgressBar.makeVisible()

        val ageLevel = mediaItemFullInfo.ageLevel.name
        val isNotAvod = mediaItemFullInfo.usageModel != UsageModel.AVOD
        texViewRating.text = ageLevel
        // Only non-AVOD items show the rating now. For AVOD items the rating appears after the
        // ads, in onAdEvent.
        if (isNotAvod) {
            showRatingAndHideAfterDelay()
        }

        copyrightHolderImageView.loadImage(mediaItemFullInfo.copyrightHolderLogo2)

        currentMetaData.setSubtitle(
            MediaItemDescription.companion.create(requireContext(), mediaItemFullInfo).subtitle.toString()
        )

        if (featureManager.isEnabled("use_video_image_preview_tv")) {
            videoPreviewManager.bindPreview(currentMetaData.getAsset().assetName, PreviewQuality.FHD)
        }
        val trackRepository = mediaPlayerAnalyticsHelper
        trackRepository.setContent(playerGlue, currentMetaData.getAsset())
        // Only the first genre is reported, and the pair is null when there are no genres.
        val genre = mediaItemFullInfo.genres.firstOrNull()
        trackRepository.vodContentEvent = VodContentEvent(
            mediaItemFullInfo.name,
            mediaItemFullInfo.id,
            if (mediaItemFullInfo.isEpisodeAndHasParentId()) {
                AnalyticVodContentTypes.TV_SHOW
            } else {
                AnalyticVodContentTypes.MOVIE
            },
            assetId = trackRepository.assetId,
            genre = if (genre != null) Pair(genre.id, genre.name) else null,
            seasonNumber = seasonId,
            episodeNumber = mediaItemFullInfo.createEpisode().orderNumber,
            usageModel = mediaItemFullInfo.usageModel
        )

        // Reveals the controls dock that onViewCreated hid.
        val playbackControls = view?.findViewById<View>(R.id.playback_controls_dock)

        playbackControls?.visibility = View.VISIBLE

        val mediaPosition = mediaItemFullInfo.mediaPosition
        // A missing or already-viewed position starts at 0. Otherwise playback starts at the saved
        // timepoint, for example 600000 ms, which is ten minutes in.
        val startPosition = if (mediaPosition == null || mediaPosition.isViewed) {
            0
        } else {
            mediaPosition.timepointInMillisec.toInt()
        }
        playerGlue.screenshotUrl = mediaItemFullInfo.screenshots
        playerGlue.onBuyClickListener = { openMediaItemDetails(mediaItemFullInfo) }
        // True only when the options list is non-null and non-empty.
        playerGlue.hasPurchaseOptions = !mediaItemFullInfo.purchaseOptions.orEmpty().isEmpty()

        if (currentMetaData.isBackgroundTransparent()) {
            getPlaybackBackgroundView()?.setBackgroundResource(R.color.transparent)
        }

        prepareAndPlay(currentMetaData, startPosition) { }
        // Refreshes the first row so it reflects the new metadata.
        adapter.notifyItemRangeChanged(0, 1)
    }

    override fun showProgressBar() {
        progressBar.makeVisible()
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun hideProgressBar() {
        progressBar.makeGone()
    }

    /**
     * Each call sends the current position to presenter.onBackPressed and always answers true.
     */
    override fun isEnabled(): Boolean {
        presenter.onBackPressed(getCurrentPositionSeconds())
        return true
    }

    override fun sendPlaybackStopAnalytics() {
        sqmPlayerAnalyticHelper.sendHlsStop(
            bufferingTracker.getBufferingCount(),
            playerGlue.getStreamUrl(),
            playerGlue.getStreamInfo()
        )
    }

    override fun showError(errorResId: Int) {
        ToastFactory.error(requireContext(), getString(errorResId)).show()
    }

    override fun openMediaItemDetails(mediaItemFullInfo: MediaItemFullInfo) {
        router.openMediaItem(mediaItemFullInfo.id, true)
    }

    override fun removeRecommendations() {
        // Removes the row at index 1 only when the adapter has more than one row.
        val rowsAdapter = adapter as ArrayObjectAdapter
        if (rowsAdapter.size() > 1) {
            rowsAdapter.removeItems(1, 1)
        }
    }

    override fun hideSubtitles() {
        // Selects a fixed subtitle label through the glue.
        playerGlue.selectSubtitles("Выкл")
    }

    /**
     * Sets the flag and then syncs at once, so exactly one save happens. The position comes from
     * the glue's content position, not from the argument.
     */
    override fun saveAndSyncPosition(position: Int) {
        isSyncMediaPositionWhenReady = true
        syncMediaPosition(playerGlue.getContentPosition() / 1000)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Pod info updates only when the event carries an ad, so events without an ad keep the
        // previous counters.
        lastAdEventType = adEvent.type
        val ad = adEvent.ad
        if (ad != null) {
            adPosition = ad.adPodInfo.adPosition
            totalAds = ad.adPodInfo.totalAds
        }
        applyPlaybackSpeedForAd { speed -> playerGlue.setPlaybackSpeed(speed) }
        // Content resuming brings back the shelf and the rating. Every other ad event removes the
        // shelf.
        if (adEvent.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            presenter.viewState.showMediaBlock(presenter.mediaBlock)
            presenter.viewState.showRatingAndHideAfterDelay()
        } else {
            presenter.viewState.removeRecommendations()
        }

        // After resume or skip the background is opaque again. STARTED clears it, as onHostReset
        // does.
        when (adEvent.type) {
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.SKIPPED -> {
                getPlaybackBackgroundView()?.setBackgroundResource(R.color.bern_60)
            }
            AdEvent.AdEventType.STARTED -> onHostReset()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent(this) as AppComponent.ScreenComponent).plus(AppModule()).inject(this)
        super.onCreate(savedInstanceState)

        val context = requireContext()
        playerGlue = VodPlayerGlue(
            context,
            this,
            configProvider.getUserAgent(),
            videoPreviewManager,
            resourceResolver,
            rxSchedulersAbs
        )
        playerGlue.setHost(PlaybackSupportFragmentGlueHost(this))
        playerGlue.analyticsListener = mediaPlayerAnalyticsHelper
        // Previous and next episode buttons both start the given episode, passing the current
        // position in seconds.
        playerGlue.onPrevEpisodeClick = { episodeId ->
            presenter.playEpisode(episodeId, getCurrentPositionSeconds())
        }
        playerGlue.onNextEpisodeClick = { episodeId ->
            presenter.playEpisode(episodeId, getCurrentPositionSeconds())
        }
        setBackgroundType(0)

        val rowsPresenterBuilder = ClassPresenterSelector()
        val rowPresenter = ListRowPresenter(1, true)
        rowPresenter.headerPresenter = null
        rowPresenter.shadowEnabled = false
        val resources = requireContext().resources
        rowPresenter.setRowPadding(
            left = resources.getDimensionPixelSize(R.dimen.default_padding_player),
            top = resources.getDimensionPixelSize(R.dimen.top_padding_see_also_row),
            bottom = resources.getDimensionPixelSize(R.dimen.bottom_padding_see_also_row)
        )
        // The controls row uses the glue's presenter. ListRow and MediaBlockRow share
        // rowPresenter, so the class split only records shelf size.
        rowsPresenterBuilder.addClassPresenter(
            TransportControlsRow::class.java,
            playerGlue.setupControlsRowPresenter()
        )
        rowsPresenterBuilder.addClassPresenter(ListRow::class.java, rowPresenter)
        rowsPresenterBuilder.addClassPresenter(MediaBlockRow::class.java, rowPresenter)
        adapter = ArrayObjectAdapter(rowsPresenterBuilder)

        var restoredPosition: Int? = null
        if (savedInstanceState != null) {
            // -1 means absent, because 0 is a valid position. The key matches onSaveInstanceState.
            val position = savedInstanceState.getInt("restored_player_position", -1)
            if (position != -1) {
                restoredPosition = position
            }
        }
        restoredPlayerPosition = restoredPosition

        // Episode cards start that episode and return true to mark the click handled. Other items
        // return false.
        itemViewClickedListener.itemClickHandler = { item ->
            if (item is Episode) {
                presenter.playEpisode(item.id, getCurrentPositionSeconds())
                true
            } else {
                false
            }
        }
        setOnItemViewClickedListener(itemViewClickedListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        // Adds a centred, initially hidden spinner at child index 1 of the base view.
        val progressBar = ProgressBar(requireContext()).let {
            val size = it.resources.getDimensionPixelSize(R.dimen.default_progress_size)
            it.layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
            it.makeGone()
            it
        }
        this.progressBar = progressBar
        view.addView(progressBar, 1)
        return view
    }

    override fun onDestroyView() {
        // Stops analytics, then releases the presenter, the rating timer, the click handler, the
        // ad listener and the preview manager before the base teardown.
        mediaPlayerAnalyticsHelper.onPlaybackStopped()
        presenter.onDestroy()
        hideRatingDisposable?.dispose()
        itemViewClickedListener.clear()
        playerGlue.adEventListener = null
        videoPreviewManager.release()
        super.onDestroyView()
        Timber.i("onDestroyView")
    }

    override fun onPause() {
        // The content position is captured before pausing, so onResume can restart at that point.
        restoredPlayerPosition = playerGlue.getContentPosition()
        mediaPlayerAnalyticsHelper.onPause()
        playerGlue.pausePlayer()
        playerGlue.analyticsListener?.onPlaybackStopped()
        super.onPause()
        Timber.i("onPause")
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the surface fragment or its view is missing. The glue is attached again
        // on every resume.
        val playerView = videoSurfaceFragment?.requireView()!!.findViewById<PlayerView>(R.id.playerView)
        playerGlue.attachToPlayerView(playerView, this, this)
        // Playback is prepared again only when a position was captured and content is already
        // loaded. Controls then show with auto-hide disabled.
        restoredPlayerPosition?.let { restorePos ->
            if (playerGlue.isContentLoaded()) {
                prepareAndPlay(playerGlue.mediaMetaData, restorePos) {
                    playerGlue.setPlaybackSpeed(currentPlaybackSpeed)
                }
            }
        }
        showControls(true)
        Timber.i("onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while no position has been captured.
        restoredPlayerPosition?.let { outState.putInt("restored_player_position", it) }
    }

    override fun onStart() {
        super.onStart()
        bufferingTracker.attach(this)
        Timber.i("onStart")
    }

    override fun onStop() {
        // Dropping the listener first stops buffering callbacks before the stop report and
        // position save.
        bufferingTracker.listener = null
        super.onStop()
        sendPlaybackStopAnalytics()
        saveAndSyncPosition(playerGlue.getContentPosition() / 1000)
        presenter.viewState.closeRecommendations()
        Timber.i("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grandparent view is the scope that showRecommendations and restorePlaybackView
        // search for playback_fragment.
        viewRoot = view.parent.parent as ViewGroup
        // These views belong to the surface fragment, whose view must already exist here, or !!
        // throws.
        playerProgressBar = videoSurfaceFragment?.requireView()!!.findViewById(R.id.progress_bar)
        copyrightHolderImageView =
            videoSurfaceFragment?.requireView()!!.findViewById(R.id.copyrightHolderIcon)
        texViewRating = videoSurfaceFragment?.requireView()!!.findViewById<UiKitTextView>(R.id.ageRating)

        // The dock stays hidden until onMediaItemLoaded shows it.
        getView()?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.GONE
        val restoreAdpater = playerGlue.isContentLoaded() && playerGlue.isPlaying()
        playerGlue.onPlayStateChanged(restoreAdpater)

        // The media session is created only once per glue.
        if (playerGlue.mediaSession == null) {
            playerGlue.mediaSession = MediaSession(playerGlue.context, "Video Session")
            playerGlue.setMediaSessionState(0)
        }
        // Reapplies ad-dependent speed after recreation, using the restored @State values.
        applyPlaybackSpeedForAd { speed -> playerGlue.selectPlaybackSpeed(speed) }
        playerGlue.adEventListener = this
        getPlaybackBackgroundView()?.setBackgroundResource(R.color.bern_60)
    }

    /**
     * Forwards to the presenter, which is a separate path from handlePlaybackError.
     */
    override fun onPlaybackError(error: com.google.android.exoplayer2.PlaybackException) {
        presenter.onPlaybackException(error)
    }

    override fun selectSubtitle(selectedSubtitle: String) {
        playerGlue.selectSubtitles(selectedSubtitle)
    }

    override fun navigateBack() {
        router.back()
    }

    override fun showSubtitles() {
        playerGlue.playerView?.setSubtitleStyle(
            R.integer.subtitle_text_size_tv,
            R.color.bern_60,
            R.font.basic_medium
        )
    }

    override fun showRecommendations(titresName: String, mediaView: MediaView) {
        // Nothing happens unless the first block is a shelf with items. The playback fragment is
        // then hidden and the recommendation fragment is added under the tag closeRecommendations
        // uses.
        val block = mediaView.mediaBlocks.firstOrNull() as? ShelfMediaBlock
        val recommendations = block?.items
        if (recommendations == null || recommendations.isEmpty()) {
            Timber.d("Show of recommendation has skipped. Recommendation list is null or empty")
            return
        }
        viewRoot.findViewById<View>(R.id.playback_fragment).makeGone()
        val fragment: Fragment = VodRecommendationFragment()
        fragment.withArguments(
            "extra_media_block" to recommendations,
            "extra_titres_name" to titresName
        )
        fragment.setTargetFragment(this, 0)
        requireFragmentManager().beginTransaction()
            .add(R.id.guided_step_container, fragment, "VodRecommendationFragment")
            .commit()
    }

    override fun onAdControlsChanged(disableAutoHide: Boolean) {
        // Ignored while an ad state is current. Otherwise the controls hide and the subtitles move
        // down.
        if (lastAdEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) return
        setControlsVisible(false, disableAutoHide)
        setSubtitleBottomMargin(resources.getDimensionPixelSize(R.dimen.bottom_margin_if_hide_controls))
    }

    override fun onPlaybackEnd(elapsedRealtimeMillis: Long) {
        requireActivity().finish()
    }

    /**
     * Adds no members; its class alone marks shelves of six items or fewer.
     */
    class MediaBlockRow(adapter: ObjectAdapter) : ListRow(adapter)

    /**
     * Forwards the loaded bitmap. onLoadCleared has nothing to release because this target keeps
     * no reference to it.
     */
    class BitmapCallbackTarget(val onBitmapReady: (Bitmap) -> Unit) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onBitmapReady(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
