/*
 * Runs karaoke playback inside a leanback playback fragment and ties the player's life to the
 * fragment's own lifecycle. onCreate injects dependencies, builds the KaraokePlaybackFragment glue
 * and registers its controller as the presenter for transport control rows. Playback position is
 * saved in onPause and replayed in onResume, and the player is released in onDestroy. Player state
 * callbacks drive the progress indicator, the keep-screen-on flag and HLS analytics through
 * PlaybackBufferingTracker and HlsAnalyticsReporter. The video surface is a separate fragment
 * found by tag, so it must already exist in the fragment manager by onViewCreated.
 */
package com.tordaria.zabava.ui.playback.karaoke.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PlaybackControlsRow
import com.evernote.android.state.State
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.playback.karaoke.presenter.KaraokePlayerPresenter
import app.refill.AppComponent
import app.ui.support.AppSettings
import app.ui.support.PlaybackErrorType
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.error3.NonFatalError
import app.error3.RecoverableException
import app.features.FeatureCache
import app.guidedactions.GuidedStepMultipleActionsFragment
import javax.inject.Inject
import karaoke.view.KaraokePlaybackFragment
import karaoke.view.KaraokeView
import karaoke.view.NoOpConfigAction
import logging.Logger2
import player.MediaMetaData
import modules.AppModule
import moxy.presenter.InjectPresenter
import app.mvp2.AnalyticsBrowseFragment
import app.playback.PlayerControllerResetLambda
import app.playback.PlayerHost
import app.player.core.PlaybackState
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.analytics.hls.HlsAnalyticsReporter
import app.toast.ToastHelper
import ui.card2.ToggleSource
import player.state.PlaybackBufferingTracker
import player.state.PlaybackListener
import tv.ConfigProvider
import app.ui.click.setGone
import app.ui.click.setVisible

class KaraokePlayerFragment : AnalyticsBrowseFragment(),
    KaraokeView, PlayerErrorFragment.PlayerErrorFragmentListener,
    GuidedStepMultipleActionsFragment.ActionCallback, ToggleSource,
    PlaybackListener, PlayerHost {

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var resourceResolver: FeatureCache

    @Inject
    lateinit var corePreferences: AppSettings

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    @InjectPresenter
    lateinit var presenter: KaraokePlayerPresenter

    @Inject
    lateinit var sqmPlayerAnalyticHelper: HlsAnalyticsReporter

    lateinit var playerGlue: KaraokePlaybackFragment
    lateinit var playerProgressBar: UiKitLoaderIndicator
    /**
     * Resolved on first access and then cached by lazy, so if the tagged fragment is missing at
     * that moment the property stays null for this fragment's lifetime.
     */
    val videoSurfaceFragment: Fragment? by lazy {
        requireFragmentManager().findFragmentByTag("KaraokeVideoFragment") }
    @State
    var sqmPlayerAnalyticTracker = PlaybackBufferingTracker()
    /**
     * Stays null until the first onPause, and onResume seeks only when a value is present, so a
     * fresh start plays from the default position.
     */
    @State
    var restoredPlayerPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because the presenter binder's providePresenter
        // reads the injected presenter field, and the glue below needs corePreferences and
        // configProvider; a router that is not a ScreenComponent fails here with a
        // ClassCastException.
        val screenComponent = findRouter() as AppComponent.ScreenComponent
        val previewComponent = screenComponent
            .createPreviewComponent(
                AppModule(21)) as AppComponent.ScreenComponent.PreviewFactory
        previewComponent.inject(this)
        super.onCreate(savedInstanceState)
        playerGlue = KaraokePlaybackFragment(this, this,
            corePreferences, configProvider)
        playerGlue.setHost(PlaybackSupportFragmentGlueHost(this))
        setBackgroundType(0)
        val presenterSelector = ClassPresenterSelector()
        // Transport control rows added to the adapter are rendered by the glue's controller.
        presenterSelector.addClassPresenter(androidx.leanback.widget.TransportControlsRow::class.java, playerGlue.controller)
        setAdapter(ArrayObjectAdapter(presenterSelector))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The progress bar is inserted at index 1, which requires the superclass view to already
        // hold at least one child and places the bar just above that first child in draw order.
        val v = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val progressBar = ProgressBar(requireContext())
        val layoutParams = progressBar.resources.getDimensionPixelSize(
            R.dimen.default_progress_size).let {
                FrameLayout.LayoutParams(it, it)
            }
        layoutParams.gravity = Gravity.CENTER
        progressBar.layoutParams = layoutParams
        progressBar.setGone()
        v.addView(progressBar, 1)
        return v
    }

    /**
     * Sends the HLS stop event before releasing the player, so the stream URL and stream info are
     * still readable.
     */
    override fun onDestroy() {
        onPlaybackEnded()
        super.onDestroy()
        playerGlue.releasePlayer()
    }

    override fun onPause() {
        // Captured before the glue pauses, so the position reflects where playback actually
        // stopped.
        restoredPlayerPosition = playerGlue.getPosition().toInt()
        playerGlue.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Replays only when a playback service exists; the seek runs in the callback after
        // preparation, since seeking before prepareAndPlay has finished would not apply to the new
        // stream.
        if (playerGlue.service != null) {
            playerGlue.prepareAndPlay(playerGlue.metadata) {
                restoredPlayerPosition?.let { playerGlue.setPosition(it) }
            }
        }
        showControlsOverlay(true)
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached only between onStart and onStop, so buffering callbacks such as
        // onBufferingEnded arrive only while the fragment is started.
        sqmPlayerAnalyticTracker.setListener(this)
    }

    override fun onStop() {
        sqmPlayerAnalyticTracker.listener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! calls throw if the surface fragment is absent or its view is not yet created.
        playerProgressBar = videoSurfaceFragment?.requireView()!!.findViewById(R.id.progress_bar)
        videoSurfaceFragment?.requireView()!!
            .findViewById<UiKitTextView>(R.id.ageRating)!!.setGone()

        // The controls dock stays hidden until updateKaraokeItemInfo makes it visible.
        this.view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.GONE

        // True only when both the service and its player are non-null.
        val noNeedRecreatePlayer = playerGlue.service != null && playerGlue.service?.getPlayer() != null
        playerGlue.initPlayer(noNeedRecreatePlayer)

        view.findViewById<View>(R.id.playback_fragment_background)
            ?.setBackgroundResource(
                R.color.bern_60)
    }

    override fun getPlayerContainer(): ViewGroup {
        return videoSurfaceFragment!!.requireView().findViewById<FrameLayout>(R.id.playerContainer)
    }

    /**
     * Shows the loader and the controls dock before starting playback; the loader is hidden again
     * when the player reports READY.
     */
    override fun updateKaraokeItemInfo(karaokeItem: KaraokeItem, currentMetaData: MediaMetaData) {
        playerProgressBar.setVisible()
        view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.VISIBLE
        playerGlue.prepareAndPlay(currentMetaData, NoOpConfigAction.INSTANCE)
    }

    override fun showError() {
        router.hideLoader()
    }

    /**
     * Resets the player through the glue once it is ready and hides the loader left over from the
     * failed attempt.
     */
    override fun onErrorActionSelected(errorType: PlaybackErrorType?) {
        playerGlue.doIfPlayerReady(PlayerControllerResetLambda.INSTANCE)
        playerProgressBar.setGone()
    }

    override fun onErrorClosed(isHandled: Boolean) {
        requireActivity().finish()
    }

    override fun showPlayerErrorFragment(error: RecoverableException) {
        router.showPlayerError(this, error, PlaybackErrorType.DEFAULT)
    }

    /**
     * The error is logged together with the presenter's current item, then routed through the Moxy
     * view state: a NonFatalError only hides the loader through showError, while any other error
     * opens the player error screen.
     */
    override fun onAspectRatioChanged(error: RecoverableException) {
        Logger2.error(error, "karaokeItem = ${presenter.karaokeItem}")
        if (error is NonFatalError) {
            presenter.viewState.showError()
        } else {
            presenter.viewState.showPlayerErrorFragment(error)
        }
    }

    override fun onPlaybackStarted() {
        val sessionId = playerGlue.getStreamUrl()
        sqmPlayerAnalyticHelper.sendHlsStart(sessionId, playerGlue.getStreamInfo())
    }

    /**
     * The tracker sees every state before the UI does. Keep-screen-on is set only for READY with
     * playWhenReady true; for example, READY with playWhenReady false (paused) clears it, as do
     * IDLE and ENDED. ENDED also finishes the activity, and BUFFERING shows the loader.
     */
    override fun onPlaybackState(state: PlaybackState) {
        sqmPlayerAnalyticTracker.onPlaybackStateChanged(state.state)
        val playWhenReady = state.playWhenReady
        when (state.state) {
            PlaybackState.PlayerState.READY -> {
                playerProgressBar.setGone()
                if (playWhenReady) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            PlaybackState.PlayerState.IDLE -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            PlaybackState.PlayerState.BUFFERING -> {
                playerProgressBar.setVisible()
            }
            PlaybackState.PlayerState.ENDED -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                requireActivity().finish()
            }
            else -> {
            }
        }
    }

    override fun isEnabled() = true.also { requireActivity().finish() }

    /**
     * The buffering count is read before consumeBufferingDuration is called, and both values are
     * sent with the current stream URL and stream info.
     */
    override fun onBufferingEnded() {
        val bufferingCount = sqmPlayerAnalyticTracker.getBufferingCount()
        val bufferingDuration = sqmPlayerAnalyticTracker.consumeBufferingDuration()
        val sessionId = playerGlue.getStreamUrl()
        sqmPlayerAnalyticHelper.sendHlsStatus(
            bufferingCount,
            bufferingDuration,
            sessionId,
            playerGlue.getStreamInfo())
    }

    override fun onActionClicked(actionId: Long) {
        requireActivity().finish()
    }

    /**
     * Also called from onDestroy, so a stop event is sent whenever the fragment is destroyed.
     */
    override fun onPlaybackEnded() {
       val bufferingCount = sqmPlayerAnalyticTracker.getBufferingCount()
        val sessionId = playerGlue.getStreamUrl()
        sqmPlayerAnalyticHelper.sendHlsStop(bufferingCount, sessionId, playerGlue.getStreamInfo())
    }

    override fun onPlayerReady() {
        requireActivity().finish()
    }

    /**
     * Separate from the no-argument showError, which only hides the router's loader; this one
     * shows a toast with the given string resource.
     */
    override fun showError(errorResId: Int) {
        ToastHelper.error(requireContext(), getString(errorResId)).show()
    }

    override fun close() {
       requireActivity().finish()
    }
}
