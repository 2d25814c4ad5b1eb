/*
 * Shows a media item details screen as a recycler list of UI items from the presenter, with a
 * child PlayerFragment embedded in the header row that switches between compact and fullscreen
 * modes. onCreate injects fields from a component that createComponent builds. onViewCreated then
 * sets up the list and subscribes to the shared UI event stream, routing each event kind to a
 * click handler by a numeric code. The presenter drives this view through its view-state methods,
 * and many of those methods call back through presenter.viewState rather than calling each other
 * directly. The header row is read from the adapter, so the player and fullscreen methods need the
 * header item already in the list.
 */
package ru.rt.video.app.tw.tv_media_item.view

import app.analytic.data.BlockFocusRequestData
import app.analytic.data.FocusedItemData
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import actions.NavigateWithPresenterAction
import app.banner.BannerImpressionData
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.card2.RatingLevel
import ui.card2.ToggleSource
import components.ComponentOwner as ComponentProvider
import content.EventBus
import app.mediaitem.di.MediaItemDetailsComponent
import app.mediaitem.di.MediaItemDetailsInjector
import app.mediaitem.di.MediaItemDetailsModule
import app.ui.events.PurchaseOptionsData
import app.ui.events.UiEventController
import app.ui.events.WatchButtonEvent
import app.lifecycle.ComponentCleanupHolder.instance as componentHolder
import javax.inject.Inject
import app.mediadetails.MediaItemComponent
import mediaheader.ItemScroller
import app.mediaitemdetails.HidePlaceholderAction
import app.mediaitemdetails.IsMediaItemDetailsFilter
import app.mediaitemdetails.MediaItemDetailsAttachListener
import app.mediaitemdetails.MediaItemDetailsClickHandler
import app.mediaitemdetails.PlayerScreenView as MediaItemDetailsView
import app.mediaitemdetails.PausePlayerAction
import app.mediaitemdetails.PlayerFragment
import app.mediaitemdetails.SeekToStartAction
import app.mediaitemdetails.SetPlayerMediaAction
import moxy.presenter.InjectPresenter
import app.mvp.BaseAnalyticsFragment
import player.MediaMetaData
import app.player.core.PlayerApi
import app.playerview.PlayerDelegateHost
import app.purchasebutton.PurchaseButtonStateFactory
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.Genre
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.Person
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.purchase_buttons.PurchaseButtonView
import ru.rt.video.app.tw.R
import app.mediaitem.ui.MediaItemAdditionalVideoData
import app.mediaitem.ui.MediaItemHeaderUiItem
import app.mediaitem.ui.PlayerScreenType
import app.mediaitem.ui.SeasonAndSeriesPosition
import app.mediaitem.ui.SeasonsUiItem
import app.layouts.RecyclerBinding as MediaItemDetailsFragmentBinding
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter
import ru.rt.video.app.tw_recycler.RecyclerViewWithCustomFocusLogic
import ru.rt.video.app.tw_recycler.SmoothLinearLayoutManager
import ru.rt.video.app.uikit.UiKitButton
import ru.rt.video.player.service.VideoServiceConnector
import app.task.ActionRunnable
import app.toast.ToastHelper
import app.ui.item.UiItem
import app.util3.getStringExtra
import app.util3.lazyUnsafe

/**
 * Implements the presenter's view, builds its own DI component, and receives player callbacks from
 * the child PlayerFragment. As a ToggleSource, its isEnabled reports whether the player was in
 * fullscreen.
 */
class MediaItemDetailsFragment : BaseAnalyticsFragment(), MediaItemDetailsView, ComponentProvider<Any>,
    PlayerFragment.PlayerParentCallback, ToggleSource {

    @InjectPresenter
    lateinit var presenter: MediaItemDetailsPresenter

    @Inject
    internal lateinit var adapter: ItemScroller

    @Inject
    internal lateinit var uiEventHandler: UiEventController

    @Inject
    internal lateinit var purchaseButtonStateManager: PurchaseButtonStateFactory

    /**
     * Set only in reattachPlayerFragment and cleared in onDestroyView; every use goes through a
     * null-safe call, so player work is skipped while no player is attached.
     */
    private var playerFragment: PlayerFragment? = null
    private val viewBinding: MediaItemDetailsFragmentBinding by viewBinding(MediaItemDetailsFragmentBinding::bind)

    /**
     * Read once from the activity's extra, defaulting to empty when absent, and combined with the
     * class name in getComponentKey.
     */
    private val componentId: String by lazyUnsafe {
        requireActivity().getStringExtra("UNIQUE_COMPONENT_ID", "")
    }

    /**
     * Tells the first onPlayerCreated call, which loads screenshots and schedules a seek and
     * pause, from later ones, which only hide the placeholder; nothing resets it when the view is
     * destroyed.
     */
    private var isFirstAttach = true

    /**
     * Builds this screen's component on top of a MediaItemComponent found in the shared holder by
     * filter; the non-null cast means a matching MediaItemComponent must already be registered
     * there.
     */
    override fun createComponent(): Any {
        val mediaItemComponent: MediaItemComponent =
            componentHolder.findComponent(IsMediaItemDetailsFilter() as (Any) -> Boolean) as MediaItemComponent
        val injector = MediaItemDetailsModule()
        return MediaItemDetailsComponent.builder()
            .mediaItemDetailsModule(
                injector,
            )
            .mediaItemComponent(
                mediaItemComponent,
            )
            .build()
    }

    /**
     * Injection runs before super.onCreate, so the injected fields are set before any setup in the
     * base class's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val injector: MediaItemDetailsInjector = componentHolder.getComponent(this) as MediaItemDetailsInjector
        injector.injectFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.media_item_details_fragment, container, false)
    }

    /**
     * Drops the player reference so view-state calls that arrive after the view is gone become
     * no-ops through the null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // When focus reaches the list's boundary and the presenter state holds an asset, the
            // screen switches to fullscreen controls through the view state.
            recycleView.setOnFocusChangeBetweenRowListener(object :
                RecyclerViewWithCustomFocusLogic.OnFocusBoundaryListener {
                override fun onBoundaryReached() {
                    if (presenter.state.asset != null) {
                        presenter.viewState.showFullscreenControls()
                    }
                }
            })
            recycleView.layoutManager = SmoothLinearLayoutManager(requireContext())
            recycleView.adapter = adapter
        }

        // Each subscription filters the shared UI event stream, either by payload type or by
        // source view id, and passes matches to a click handler with its own numeric code;
        // addDisposable registers every subscription.
        addDisposable(uiEventHandler.uiEvents.filter { it.data is PurchaseOption }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 0)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is PurchaseOptionsData }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 4)))

        addDisposable(uiEventHandler.getUiEventsFor(R.id.mediaInfoFavorites)
            .subscribe(MediaItemDetailsClickHandler(this, 5)))

        addDisposable(uiEventHandler.getUiEventsFor(R.id.mediaItemRatingButton)
            .subscribe(MediaItemDetailsClickHandler(this, 6)))

        addDisposable(uiEventHandler.getUiEventsFor(R.id.descriptionBackground)
            .subscribe(MediaItemDetailsClickHandler(this, 7)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is Genre }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 8)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is Person }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 9)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is MediaItemAdditionalVideoData }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 10)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is MediaItem }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 11)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is Episode }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 12)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is WatchButtonEvent }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 1)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is FocusedItemData }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 2)))

        addDisposable(uiEventHandler.uiEvents.filter { it.data is BannerImpressionData }.map { it }
            .subscribe(MediaItemDetailsClickHandler(this, 3)))
    }

    override fun showPlaceHolder(url: String?) {
        playerFragment?.loadPreview(url)
    }

    /**
     * Hands out the injected event controller as the EventBus; the cast needs that instance to
     * implement EventBus too.
     */
    override fun getScreenParams(): EventBus
        = uiEventHandler as EventBus

    /**
     * The button is looked up in the current view, so nothing changes when it is not bound. The
     * icon is set only when both the drawable and the button exist. Colour and title both come
     * from RatingLevel.fromRating, and the title uses the rating as the format argument of
     * rating_button_title.
     */
    override fun setRatingButtonText(rating: Int) {
        val button = view?.findViewById<UiKitButton>(R.id.mediaItemRatingButton)
        val context = requireContext()
        val drawable = ContextCompat.getDrawable(context, RatingLevel.fromRating(rating).icon)
        if (drawable != null && button != null) {
            button.setIcon(drawable)
        }
        button?.setTitleColor(ContextCompat.getColor(requireContext(), RatingLevel.fromRating(rating).color))
        button?.setTitle(requireContext().resources.getString(R.string.rating_button_title, rating))
    }

    override fun onPlayerCreated(
        playerApi: PlayerApi,
        playerViewMediator: PlayerDelegateHost?,
    ) {
        // The first creation shows the item's screenshots as the preview and posts a
        // seek-to-start-and-pause to the main thread 3000 ms later. Each later creation only
        // queues hiding the placeholder until the player is ready.
        if (isFirstAttach) {
            isFirstAttach = false
            playerFragment?.loadPreview(headerItem.mediaItemFullInfo.screenshots)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    presenter.viewState.seekToStartAndPause()
                },
                3000
            )
        } else {
            playerFragment?.let { it.executeWhenReady(HidePlaceholderAction(it)) }
        }
        // A non-null lock means focus is held in fullscreen, so the lock moves to the new player's
        // container.
        if (viewBinding.recycleView.lockedFocusOnViewGroup != null) {
            playerFragment?.requireView()?.findViewById<FrameLayout>(R.id.playerContainer)?.let {
                viewBinding.recycleView.lockedFocusOnViewGroup = it
            }
        }
        // Rebuilds the fullscreen purchase button on every player creation; the !! throws if the
        // presenter state has no itemWrapper yet.
        presenter.viewState.updateFullscreenPurchaseButton(presenter.state.itemWrapper?.mediaItemFullInfo!!)
    }

    override fun showError(errorMessage: String) {
        ToastHelper.factory.makeToast(requireContext(), errorMessage).show()
    }

    /**
     * Undoes showFullscreenControls: it sets the header back to compact, releases the focus lock
     * and rebinds row 0 so the header shows the new type.
     */
    override fun exitFullscreen() {
        updateHeaderUiType(PlayerScreenType.COMPACT_PLAYER)
        viewBinding.recycleView.lockedFocusOnViewGroup = null
        adapter.notifyItemChanged(0)
    }

    /**
     * Clears the existing listeners before adding one, so repeated item updates leave a single
     * attach listener.
     */
    override fun setModelItems(uiItems: List<UiItem>) {
        with(viewBinding) {
            recycleView.clearOnChildAttachStateChangeListeners()
            recycleView.addOnChildAttachStateChangeListener(
                MediaItemDetailsAttachListener(this, this@MediaItemDetailsFragment)
            )
        }
        adapter.setItems(uiItems)
    }

    override fun updateSeasonsAndEpisodes(
        seasonAndEpisodes: List<SeasonWithEpisodes>,
        position: SeasonAndSeriesPosition,
    ) {
        // Replaces the seasons row in place and sends the position as a payload for a partial
        // rebind; if the list has no seasons row, the update is dropped.
        val seasonsItem = SeasonsUiItem(seasonAndEpisodes)
        val index = adapter.items.indexOfFirst { it is SeasonsUiItem }
        if (index != -1) {
            adapter.items[index] = seasonsItem
            adapter.notifyItemChanged(index, position)
        }
    }

    override fun selectSeasonAndSeries(seasonAndSeriesPosition: SeasonAndSeriesPosition) {
        val index = adapter.items.indexOfFirst { it is SeasonsUiItem }
        if (index != -1) {
            // Posted: a seasons row added by the same update is bound at the next layout, and a
            // payload sent before its first bind is dropped.
            viewBinding.recycleView.post { adapter.notifyItemChanged(index, seasonAndSeriesPosition) }
        }
    }

    /**
     * Queues both actions until the player is ready. In between, it sets the remembered position
     * to 0 for the current metadata id, and leaves it alone when there is no metadata.
     */
    override fun seekToStartAndPause() {
        playerFragment?.let { player ->
            player.executeWhenReady(SeekToStartAction.INSTANCE)
            player.metadata?.let {
                player.lastPosition = PlayerFragment.LastPosition(0, it.id)
            }
            player.executeWhenReady(PausePlayerAction.INSTANCE)
        }
    }

    override fun sendBlockFocusData(blockFocusData: BlockFocusRequestData) {
        requireAnalyticManager().sendBlockFocus(blockFocusData)
    }

    override fun hideFavoriteButton() {
        adapter.scrollToItem(true)
    }

    override fun showFavoriteButton() {
        adapter.scrollToItem(false)
    }

    override fun requestFocusPurchaseButton() {
        val recycleView = viewBinding.recycleView
        recycleView.post(ActionRunnable(recycleView, this))
    }

    /**
     * Uses an asynchronous commit, unlike reattachPlayerFragment's commitNow; if no tagged
     * PlayerFragment exists, nothing happens.
     */
    override fun removePlayerView() {
        val existingFragment = childFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG")
        if (existingFragment is PlayerFragment) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(existingFragment)
            transaction.commit()
        }
    }

    /**
     * Removes any tagged player and adds a new one in a single transaction. commitNow applies it
     * at once, so the fragment is attached before requireActivity and playback are used below.
     * With an asset, playback starts directly if the fragment already has a video player;
     * otherwise it starts after connecting to the video service. Without an asset, only the
     * preview image loads.
     */
    override fun reattachPlayerFragment(
        containerId: Int,
        mediaItem: MediaItemFullInfo,
        asset: Asset?,
        previewImage: String?,
    ) {
        val fragment = PlayerFragment()
        // Takes its mode from the header row, which must therefore already be in the adapter.
        fragment.playerMode = headerItem.uiType
        val existingFragment = childFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG")
        val transaction = childFragmentManager.beginTransaction()

        if (existingFragment is PlayerFragment) {
            transaction.remove(existingFragment)
        }

        transaction.add(containerId, fragment, "PLAYER_FRAGMENT_TAG")
        transaction.commitNow()
        playerFragment = fragment

        if (asset != null) {
            val metadata = MediaMetaData(
                mediaItem.id,
                asset,
                false, null, null, null, mediaItem.screenshots, false, null, null, null, null, null, null, 0L, 24708
            )
            fragment.metadata = metadata
            if (fragment.videoPlayer == null) {
                VideoServiceConnector.connect(fragment.requireActivity(), SetPlayerMediaAction(fragment,
                    metadata))
            } else {
                fragment.startPlayback(metadata, false)
            }
        } else {
            fragment.loadPreview(previewImage)
        }
    }

    /**
     * Returns true only when the player is fullscreen, after asking the view state to exit
     * fullscreen; in any other mode it returns false and changes nothing.
     */
    override fun isEnabled(): Boolean =
        if (playerFragment?.playerMode == PlayerScreenType.FULLSCREEN_PLAYER) {
            presenter.viewState.exitFullscreen()
            true
        } else {
            false
        }

    /**
     * Locks list focus onto the player container for fullscreen and rebinds row 0 so the header
     * shows the fullscreen type; if there is no player, only the header changes.
     */
    override fun showFullscreenControls() {
        updateHeaderUiType(PlayerScreenType.FULLSCREEN_PLAYER)
        playerFragment?.requireView()?.findViewById<FrameLayout>(R.id.playerContainer)?.let {
            viewBinding.recycleView.lockedFocusOnViewGroup = it
        }
        adapter.notifyItemChanged(0)
    }

    /**
     * Scrolls to the top and replaces index 0 with a copy of the header that keeps the same info
     * and trailer but has the new type. The caller must then notify the adapter, as exitFullscreen
     * and showFullscreenControls do. headerItem searches by type while this writes index 0, so the
     * header must be the first row.
     */
    fun updateHeaderUiType(playerUiType: PlayerScreenType) {
        viewBinding.recycleView.scrollToPosition(0)
        adapter.items[0] = headerItem.let {
            MediaItemHeaderUiItem(it.mediaItemFullInfo, playerUiType, it.trailerAsset)
        }
    }

    override fun getComponentKey(): String = javaClass.toString() + componentId

    /**
     * Acts only while focus is locked in fullscreen, and then calls exitFullscreen; otherwise it
     * does nothing.
     */
    override fun enterFullscreen() {
        if (viewBinding.recycleView.lockedFocusOnViewGroup != null) {
            exitFullscreen()
        }
    }

    /**
     * Marks the presenter restored. Without media item info, fullscreen falls back to compact. In
     * compact mode it shows the screenshot placeholder. Every path except the early return ends
     * with seek to start and pause.
     */
    override fun onPlayerModeChanged(uiMode: PlayerScreenType) {
        presenter.isRestored = true
        if (uiMode == PlayerScreenType.FULLSCREEN_PLAYER) {
            val usableAsset = presenter.state.mediaItemInfo
            if (usableAsset == null) {
                presenter.viewState.exitFullscreen()
                return
            }

            // Example: an item available to watch with a usage model, or one without purchase
            // options, leaves fullscreen. An unavailable item, or an available one with purchase
            // options and no usage model, removes the player and gives the first CONTENT block to
            // the purchase interactor.
            val isContent = usableAsset.isAvailableToWatch()
            val isLinearService = usableAsset.usageModel != null
            val isAvod = usableAsset.purchaseOptions == null

            if (isContent && (isLinearService || isAvod)) {
                presenter.viewState.exitFullscreen()
            } else {
                presenter.viewState.removePlayerView()
                presenter.state.itemWrapper?.let { headerInfo ->
                    headerInfo.mediaView
                        .mediaBlocks.firstOrNull { it.type == MediaBlockType.CONTENT }
                        ?.let { contentBlock ->
                            presenter.state.mediaItemInfo?.let { mediaItem ->
                                presenter.purchaseInteractor.showMediaItemBlock(mediaItem, contentBlock as ShelfMediaBlock)
                            }
                        }
                }
            }
        } else {
            presenter.viewState.showPlaceHolder(presenter.state.getScreenshotUrl())
        }
        presenter.viewState.seekToStartAndPause()
    }

    /**
     * Inflates a new detached button and fills its state from the item's purchase options through
     * the factory. It then posts an action that hands the button to the player container; nothing
     * is posted when there is no player fragment or binding.
     */
    override fun updateFullscreenPurchaseButton(mediaItemFullInfo: MediaItemFullInfo) {
        val purchaseButtonView =
            (LayoutInflater.from(requireContext())
                .inflate(R.layout.fullscreen_purchase_button_view, null) as PurchaseButtonView)

        PurchaseButtonStateFactory.`createState$default`(purchaseButtonStateManager, purchaseButtonView,
            mediaItemFullInfo,
            mediaItemFullInfo.purchaseOptions(),
            true, false, 16)

        playerFragment?.viewBinding?.playerContainer?.apply {
            post(NavigateWithPresenterAction(this, purchaseButtonView))
        }
    }

    /**
     * Finds the first header row by type; the cast throws when the list has none, so this holds
     * only after setModelItems has supplied a header.
     */
    val headerItem: MediaItemHeaderUiItem
        get() = adapter.items.firstOrNull { it is MediaItemHeaderUiItem } as MediaItemHeaderUiItem
}
