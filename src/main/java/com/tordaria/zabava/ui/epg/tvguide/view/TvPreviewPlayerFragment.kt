/*
 * Hosts a Leanback preview player for an EPG channel inside a parent fragment. onCreate pulls
 * dependencies from the router's screen component, builds an EpgPlaybackPresenter as the glue, and
 * makes it the watching tracker's source of position and playback state. Lifecycle callbacks
 * forward pause, resume and teardown to the glue and the watching tracker. The buffering tracker
 * calls back into this fragment only between onStart and onStop, and those callbacks become HLS
 * start, status and stop reports. Playback state and errors are passed on to the parent fragment.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import app.analytic.data.TvWatchingTracker
import app.analytics.hls.HlsAnalyticsReporter
import app.preview.SelectionListener
import app.refill.AppComponent.ScreenComponent
import app.error3.CauseError
import app.error3.RecoverableException
import app.error3.WrappedError
import logging.Logger2
import app.modules.PlayerScreenModule
import app.playback.AdAwarePlaybackGlue
import app.playback.PlayerHost
import app.player.core.PlaybackState
import app.player.epg.EpgPlaybackPresenter
import app.player.epg.PlayerControls
import app.tracking.LifecycleTrackingController
import app.ui.click.setGone
import app.toast.showMessage
import app.ui.support.AppSettings
import app.ui.support.findRouter
import com.evernote.android.state.State
import player.state.PlaybackBufferingTracker
import player.state.PlaybackListener
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator
import tv.ConfigProvider

class TvPreviewPlayerFragment : PlaybackSupportFragment(), PlaybackListener, PlayerHost {
    var channel: Channel? = null
    var epg: Epg? = null

    lateinit var configProvider: ConfigProvider
    /**
     * Runs against the glue on every playback state update whose state is READY; the default does
     * nothing.
     */
    var glueCallback: PlayerControls.() -> Unit = {}
    lateinit var mediascopeTrackerSet: LifecycleTrackingController

    lateinit var previewPlayerGlue: PlayerControls

    lateinit var corePreferences: AppSettings

    lateinit var tvPlayerAnalyticsHelper: TvWatchingTracker

    lateinit var sqmPlayerAnalyticHelper: HlsAnalyticsReporter

    /**
     * Its listener is set in onStart and cleared in onStop, so buffering reports reach this
     * fragment only while it is started.
     */
    @State
    var sqmPlayerAnalyticTracker: PlaybackBufferingTracker = PlaybackBufferingTracker()

    /**
     * Implemented by the parent or target fragment, which is handed this fragment once its view
     * exists.
     */
    interface AttachCallback {
        fun onAttached(fragment: TvPreviewPlayerFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // All injected fields are assigned before the glue is built, because the presenter takes
        // them as constructor arguments.
        val analytics = (findRouter(this) as ScreenComponent)
                .createProfileComponent(PlayerScreenModule(15))

        tvPlayerAnalyticsHelper = analytics.appComponent.configModule.provideTvWatchingTracker()
        mediascopeTrackerSet = analytics.buildMediascopeTracker()
        corePreferences = analytics.appComponent.networkModule.provideAppSettings()
        sqmPlayerAnalyticHelper = analytics.appComponent.configModule.provideHlsAnalyticsReporter()
        configProvider = analytics.appComponent.cacheModule.provideConfigProvider()

        super.onCreate(savedInstanceState)
        val helper = PlaybackSupportFragmentGlueHost(this)
        val glue = EpgPlaybackPresenter(
                corePreferences,
                this,
                helper,
                tvPlayerAnalyticsHelper,
                this,
                configProvider,
                mediascopeTrackerSet
        )
        // The parent fragment must implement both listener types; otherwise the `as` casts throw
        // and onCreate fails.
        glue.adEventListener = parentFragment as AdAwarePlaybackGlue.AdEventListener
        glue.adsListener = parentFragment as EpgPlaybackPresenter.PlaybackListener
        previewPlayerGlue = glue
        // The watching tracker reads position and playback state from the glue, so this must
        // follow the glue assignment.
        with(tvPlayerAnalyticsHelper) {
            positionProvider = previewPlayerGlue
            playbackStateProvider = previewPlayerGlue
        }
        // The tracker set sees this fragment's lifecycle events from here on.
        lifecycle.addObserver(mediascopeTrackerSet)
        setBackgroundType(2)
    }

    override fun onDestroy() {
        previewPlayerGlue.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The HLS stop report reads sessionId and channelName from the glue, so it is sent before the
        // glue is paused and its listener cleared.
        onPlaybackEnded()
        previewPlayerGlue.pause()
        previewPlayerGlue.clearListener()
        previewPlayerGlue.hideError()
        super.onDestroyView()
    }

    override fun onPause() {
        // Watching is stopped with PAUSE before the glue pauses. onResume starts it again only if
        // both epg and channel are set.
        tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
        previewPlayerGlue.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // With no channel or epg, resuming leaves the glue and the tracker untouched.
        if (epg != null && channel != null) {
            previewPlayerGlue.showError()
            tvPlayerAnalyticsHelper.start()
        }
    }

    override fun onStart() {
        super.onStart()
        sqmPlayerAnalyticTracker.setListener(this)
    }

    override fun onStop() {
        sqmPlayerAnalyticTracker.listener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with attachToRoot false and then added by hand, on top of the fragment's
        // default view.
        val videoSurface = LayoutInflater.from(activity)
            .inflate(ru.rt.video.app.tw.R.layout.tv_video_surface_fragment, (view as ViewGroup), false)
        val progressBar = videoSurface.findViewById<UiKitLoaderIndicator>(ru.rt.video.app.tw.R.id.progress_bar)!!
        progressBar.setGone()
        view.addView(videoSurface)
        // The built-in controls dock is hidden for the preview.
        val controlsDock: View = view.findViewById<View>(ru.rt.video.app.tw.R.id.playback_controls_dock)!!
        controlsDock.visibility = View.GONE
        // The parent fragment wins over the target fragment. If neither implements AttachCallback,
        // nobody is notified.
        val callback = (parentFragment as? AttachCallback)
                ?: (targetFragment as? AttachCallback)
        if (callback != null) {
            callback.onAttached(this)
        }
    }

    /**
     * requireView throws when there is no view, so this works only between onViewCreated and
     * onDestroyView.
     */
    override fun getPlayerContainer(): ViewGroup =
            requireView().findViewById<FrameLayout>(ru.rt.video.app.tw.R.id.playerContainer)!!

    override fun onPlayerReady() {
        requireActivity().finish()
    }

    /**
     * The error is logged with the current channel and epg. The two specific error types only show
     * a message. Any other error stops watching and is handed to the parent's onCardSelected,
     * which requires the parent to be a SelectionListener.
     */
    override fun onAspectRatioChanged(e: RecoverableException) {
        Logger2.AppLogInstance.error(e, "channel = $channel, epg = $epg")
        when (e) {
            is CauseError -> {
                showMessage(this, getString(ru.rt.video.app.tw.R.string.device_unsupported))
            }
            is WrappedError -> {
                showMessage(this, getString(ru.rt.video.app.tw.R.string.device_not_supported_content_type))
            }
            else -> {
                tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
                (parentFragment as SelectionListener).onCardSelected(e)
            }
        }
    }

    override fun onPlaybackStarted() {
        sqmPlayerAnalyticHelper.sendHlsStart(previewPlayerGlue.sessionId, previewPlayerGlue.channelName)
    }

    override fun onBufferingEnded() {
        // Sends the tracker's buffering count and duration along with the glue's current session
        // id and channel name.
        sqmPlayerAnalyticHelper.sendHlsStatus(sqmPlayerAnalyticTracker.bufferingCount,
                sqmPlayerAnalyticTracker.consumeBufferingDuration(), previewPlayerGlue.sessionId, previewPlayerGlue.channelName)
    }

    override fun onPlaybackEnded() {
        sqmPlayerAnalyticHelper.sendHlsStop(sqmPlayerAnalyticTracker.bufferingCount,
                previewPlayerGlue.sessionId, previewPlayerGlue.channelName)
    }

    /**
     * The tracker is updated first, then glueCallback runs on READY, then the parent receives
     * every state, whatever it is.
     */
    override fun onPlaybackState(playbackState: PlaybackState) {
        sqmPlayerAnalyticTracker.onPlaybackStateChanged(playbackState.state)
        if (playbackState.state == PlaybackState.PlayerState.READY) {
            glueCallback.invoke(previewPlayerGlue)
        }
        (parentFragment as SelectionListener).onChannelSelected(playbackState)
    }

}
