/*
 * Plays a playlist inside a leanback playback fragment, with the video surface held in a separate
 * fragment found by tag. onCreate injects dependencies, builds the PlaybackPresenter glue and sets
 * an adapter holding the transport controls row and a see-also shelf row. PlaylistPlayerPresenter
 * drives the screen through the view callbacks: updateMediaItemInfo starts each item, and
 * showSeeAlsoRow replaces the shelf. Player state comes back through onPlaybackState, which
 * handles the spinner, the keep-screen-on flag and the watch timer, and moves the playlist on at
 * ENDED. A saved PlaybackBufferingTracker, listened to only between onStart and onStop, feeds the
 * HLS start, status and stop analytics.
 */
package com.tordaria.zabava.ui.playback.playlist.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.P
import androidx.leanback.widget.PlaybackControlsRow
import com.evernote.android.state.State
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.CardPresenterSelector
import app.toast.ToastHelper
import app.util3.lazyUnsafe
import app.features.FeatureProvider
import app.guidedactions.GuidedStepMultipleActionsFragment
import app.analytics.hls.HlsAnalyticsReporter
import app.mediaitem.MediaItemDescription
import modules.AppModule
import player.MediaMetaData
import app.mvp2.AnalyticsBrowseFragment
import app.player.core.PlaybackState
import app.player.core.PlaybackState.PlayerState
import app.playback.PlayerHost
import app.seasons.view.PlaybackPresenter
import app.seasons.view.SeasonsView
import app.error3.RecoverableException
import player.state.PlaybackBufferingTracker
import player.state.PlaybackListener
import ui.card2.ToggleSource
import tv.ConfigProvider
import app.ui.support.AppSettings
import app.ui.support.PlaybackErrorType
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.video.preview.PreviewPresenter
import app.ui.click.makeGone
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import javax.inject.Inject

class PlaylistPlayerFragment : AnalyticsBrowseFragment(), SeasonsView, PlayerHost,
        PlayerErrorFragment.PlayerErrorFragmentListener, GuidedStepMultipleActionsFragment.ActionCallback, ToggleSource,
        PlaybackListener, PlaybackPresenter.PlaybackCallback {


    /**
     * Found in the fragment manager by VIDEO_FRAGMENT_TAG on first read. The video fragment must
     * already be added there, with its view created, before onViewCreated reads videoFragment.
     */
    private val videoFragmentLazy = lazyUnsafe {
        requireFragmentManager().findFragmentByTag(VIDEO_FRAGMENT_TAG)
    }

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var configProvider: ConfigProvider


    @Inject
    @InjectPresenter
    lateinit var presenter: PlaylistPlayerPresenter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var corePreferences: AppSettings

    @Inject
    lateinit var videoPreviewManager: PreviewPresenter

    @Inject
    lateinit var featureManager: FeatureProvider

    lateinit var playerGlue: PlaybackPresenter
    lateinit var playerProgressBar: ContentLoadingProgressBar
    /**
     * The see-also row now in the adapter, kept so showSeeAlsoRow can remove it before adding the
     * next one. It is null until the first call.
     */
    var itemBridgeAdapter: ListRow? = null


    @Inject
    lateinit var sqmPlayerAnalyticHelper: HlsAnalyticsReporter

    /**
     * Saved and restored by the generated StateSaver, so buffering counts survive when the
     * fragment is recreated.
     */
    @State
    var sqmPlayerAnalyticTracker = PlaybackBufferingTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the glue is built, because the PlaybackPresenter
        // constructor reads corePreferences, configProvider, featureManager and
        // videoPreviewManager.
        findComponent<app.refill.AppComponent.ScreenComponent>(this)
                .plusPlaylistPlayerComponent(AppModule())
                .inject(this)
        super.onCreate(savedInstanceState)

        // The preview presenter is passed only when the "use_video_image_preview_tv" feature is
        // enabled. Otherwise the glue gets null.
        playerGlue = PlaybackPresenter(
                this, this, corePreferences, configProvider, this,
                if (featureManager.isEnabled("use_video_image_preview_tv")) videoPreviewManager else null
        )
        playerGlue.setHost(PlaybackSupportFragmentGlueHost(this))

        backgroundType = PlaybackSupportFragment.BG_NONE

        // One shelf presenter with no header and no shadow, shared by both see-also row classes.
        val presenterRow = androidx.leanback.widget.ShelfRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL, true).apply {
            headerPresenter = null
            shadowEnabled = false
        }
        val px = resources.getDimensionPixelSize(R.dimen.default_padding_player)
        presenterRow.P(px, resources.getDimensionPixelSize(R.dimen.top_padding_see_also_row),
                0, resources.getDimensionPixelSize(R.dimen.bottom_padding_see_also_row))

        // Inside apply, this is the selector. The glue's controller renders the
        // TransportControlsRow, and PlaylistItemBridgeAdapter and ListRow both use presenterRow.
        // The empty ArrayObjectAdapter built on this selector becomes the fragment's adapter.
        ClassPresenterSelector().apply {
            addClassPresenter(androidx.leanback.widget.TransportControlsRow::class.java, playerGlue.controller)
            addClassPresenter(PlaylistItemBridgeAdapter::class.java, presenterRow)
            addClassPresenter(ListRow::class.java, presenterRow)
            adapter = ArrayObjectAdapter(this)
        }

        setOnItemViewClickedListener(itemViewClickedListener)
    }

    companion object {

        @JvmField
        val VIDEO_FRAGMENT_TAG = "PlaylistVideoFragment"

        const val EXTRA_PRELOAD_PLAYLIST_IDS = "EXTRA_PRELOAD_PLAYLIST_IDS"

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inserts a centered progress bar, hidden at first, at child index 1 of the leanback root.
        // It sits above the first child and below the rest.
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val progressBar = ProgressBar(requireContext())
        val size = progressBar.resources.getDimensionPixelSize(R.dimen.default_progress_size)
        progressBar.layoutParams = FrameLayout.LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
        progressBar.makeGone()
        root.addView(progressBar, 1)
        return root
    }

    override fun onDestroy() {
        // Sends the HLS stop event before the player is released further down.
        onPlaybackEnded()

        super.onDestroy()
        playerGlue.releasePlayer()
        videoPreviewManager.release()
    }

    override fun onPause() {
        playerGlue.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-prepares only when the glue has a channel. The seek to presenter.position runs in the
        // prepare callback, after preparation, and not before it.
        if (playerGlue.hasChannel()) {
            playerGlue.prepareAndPlay(playerGlue.mediaMetaData) {
                playerGlue.setPosition(presenter.position)
            }
        }

        showControlsOverlay(true)
    }

    override fun onStart() {
        super.onStart()
        // The tracker calls back into this fragment only while it is started. onStop clears the
        // listener again.
        sqmPlayerAnalyticTracker.setListener(this)
    }

    override fun onStop() {
        sqmPlayerAnalyticTracker.listener = null
        // Reports the current position to the presenter before the player is released, while
        // getPosition can still be read from a live player.
        presenter.onPlaybackStopped(playerGlue.getPosition())
        playerGlue.releasePlayer()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the video fragment or its view is missing. This spinner belongs to the
        // video fragment, not to the one added in onCreateView.
        playerProgressBar = videoFragment?.requireView()!!.findViewById(R.id.progress_bar)
        videoFragment?.let { fragment ->
            fragment.requireView().findViewById<TextView>(R.id.ageRating)?.makeGone()
        }
        // The controls dock stays hidden until updateMediaItemInfo makes it visible for the first
        // item.
        getView()?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.GONE
        // isPlaying is checked only once a channel exists.
        playerGlue.setPlayingState(playerGlue.hasChannel() && playerGlue.isPlaying())

        val backgroundView = view.findViewById<View>(R.id.playback_fragment_background)
        backgroundView?.setBackgroundResource(R.color.bern_60)
    }

    val videoFragment: Fragment?
        get() = videoFragmentLazy.value

    override fun getPlayerContainer(): ViewGroup {
        // Throws if the video fragment is missing or has no view yet.
        return videoFragment!!
                .requireView()
                .findViewById<FrameLayout>(R.id.playerContainer)
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun showErrorScreen() {
        router.hideLoader()
    }

    override fun showPlayerErrorFragment(error: RecoverableException) {
        router.showPlayerError(this, error, PlaybackErrorType.DEFAULT)
    }

    /**
     * The cast expects a ShelfMediaBlock. The old row is removed and the new one is appended at
     * the end of the adapter. More than 6 cards gives a ListRow, and 6 or fewer (including none)
     * gives a PlaylistItemBridgeAdapter. For example, 7 items make a ListRow and 6 make a
     * PlaylistItemBridgeAdapter. Both use presenterRow, so only the row class differs.
     */
    override fun showSeeAlsoRow(mediaBlock: MediaBlock) {
        val items = (mediaBlock as ShelfMediaBlock).items
        val objectAdapter = ArrayObjectAdapter(cardPresenterSelector)
        items.forEach {
            objectAdapter.add(it.item)
        }
        itemBridgeAdapter?.let {
            (adapter as ArrayObjectAdapter).remove(it)
        }
        val binding = if (objectAdapter.size() > 6) {
            ListRow(objectAdapter)
        } else {
            PlaylistItemBridgeAdapter(objectAdapter)
        }
        itemBridgeAdapter = binding
        (adapter as ArrayObjectAdapter).add(binding)
    }


    /**
     * Runs for each new item. It shows the spinner (hidden again at READY), reveals the dock and
     * fills the description body. It then adds or removes id 103 in extraBitrateIds, rebuilds the
     * controls row and prepares the new metadata with a no-op callback.
     */
    override fun updateMediaItemInfo(
            mediaItem: MediaItemFullInfo,
            currentMetaData: MediaMetaData,
            isBetterQualityAvailable: Boolean
    ) {
        playerProgressBar.show()
        getView()?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.VISIBLE
        currentMetaData.mediaBody = MediaItemDescription.companion.create(requireContext(), mediaItem).body

        // Both branches rebuild the row. They differ only in whether 103 is added to
        // extraBitrateIds or removed from it.
        if (isBetterQualityAvailable) {
            playerGlue.extraBitrateIds.add(103)
            playerGlue.populateRow(playerGlue.playbackRowsAdapter.g as ArrayObjectAdapter)
        } else {
            playerGlue.extraBitrateIds.remove(103)
            playerGlue.populateRow(playerGlue.playbackRowsAdapter.g as ArrayObjectAdapter)
        }
        playerGlue.prepareAndPlay(currentMetaData) {}
        // Rebind the controls row so it shows the new metadata
        (adapter as ArrayObjectAdapter).notifyArrayItemRangeChanged(0, 1)
    }

    /**
     * A separate class gives the presenter selector its own key, apart from ListRow, even though
     * both map to presenterRow.
     */
    class PlaylistItemBridgeAdapter(adapter: ObjectAdapter) : ListRow(adapter)


    override fun showErrorMessage(errorMessage: String) {
        ToastHelper.error(requireContext(), errorMessage).show()
    }

    override fun showErrorCode(errorResId: Int) {
        ToastHelper.error(requireContext(), getString(errorResId)).show()
    }

    override fun onActionClicked(id: Long) {
        requireActivity().finish()
    }

    /**
     * Retry path: play once the player is ready, and hide the spinner.
     */
    override fun onErrorActionSelected(errorType: PlaybackErrorType?) {
        playerGlue.doIfPlayerReady { play() }
        playerProgressBar.hide()
    }

    override fun onErrorClosed(isFatal: Boolean) {
        requireActivity().finish()
    }

    override fun isEnabled(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onPlayerReady() {
        requireActivity().finish()
    }

    override fun onAspectRatioChanged(g: RecoverableException) {
        // Passes the exception and the current playback position to the presenter's error
        // handling.
        presenter.onPlayerError(g, playerGlue.getPosition())
    }

    /**
     * The tracker sees every state first, for buffering accounting. READY while playing keeps the
     * screen on and starts the watch timer. READY while paused clears the flag and reports the
     * position. BUFFERING shows the spinner. ENDED clears the flag, reports the position and plays
     * the next item or repeats the playlist. IDLE only clears the flag.
     */
    override fun onPlaybackState(state: PlaybackState) {
        sqmPlayerAnalyticTracker.onPlaybackStateChanged(state.state)

        val playWhenReady = state.playWhenReady
        val playbackState = state.state

        when (playbackState) {
            PlayerState.READY -> {
                playerProgressBar.hide()
                if (playWhenReady) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    presenter.watchTimer.start()
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    presenter.onPlaybackStopped(playerGlue.getPosition())
                }
            }

            PlayerState.BUFFERING -> playerProgressBar.show()
            PlayerState.ENDED -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                presenter.onPlaybackStopped(playerGlue.getPosition())
                presenter.playNextOrRepeatPlaylist()
            }
            PlayerState.IDLE -> requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else -> Unit
        }
    }


    override fun onPlaybackStarted() {
        // Reports the HLS start with the glue's current stream URL and stream info.
        sqmPlayerAnalyticHelper.sendHlsStart(playerGlue.getStreamUrl(), playerGlue.getStreamInfo())
    }

    override fun onBufferingEnded() {
        // Sends the tracker's buffering count and the duration taken through
        // consumeBufferingDuration, with the stream URL and info.
        sqmPlayerAnalyticHelper.sendHlsStatus(
                sqmPlayerAnalyticTracker.getBufferingCount(),
                sqmPlayerAnalyticTracker.consumeBufferingDuration(),
                playerGlue.getStreamUrl(),
                playerGlue.getStreamInfo()
        )
    }

    override fun onPlaybackEnded() {
        // Sends the stop event with the total buffering count. It is also called from onDestroy.
        sqmPlayerAnalyticHelper.sendHlsStop(
                sqmPlayerAnalyticTracker.getBufferingCount(),
                playerGlue.getStreamUrl(),
                playerGlue.getStreamInfo()
        )
    }

    override fun onPlaybackToggled(show: Boolean) {
        // A toggle on adds the item to favorites through the presenter, and a toggle off removes
        // it.
        if (show) {
            presenter.setFavorite()
        } else {
            presenter.removeFavorite()
        }
    }

    override fun changeFavButtonCheckState(isChecked: Boolean) {
        playerGlue.changeIsFavoritesCheck(isChecked)
    }

    override fun onNextRequested() {
        // Records where playback stopped before asking the presenter to move to the next item or
        // close.
        playerGlue.getPosition().let {
            presenter.onPlaybackStopped(it)
            presenter.playNextOrClose()
        }
    }

}
