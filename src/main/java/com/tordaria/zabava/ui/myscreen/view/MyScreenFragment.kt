/*
 * Shows a Leanback screen with two rows of action cards followed by rows of recently watched
 * media, with dependencies injected by Dagger and content driven by a Moxy presenter through the
 * MyScreenView callbacks. onCreate injects dependencies and registers a card presenter for each
 * item class. onViewCreated builds the main adapter, whose first two rows hold the top and bottom
 * actions. The presenter then fills those rows and appends media rows through addMediaPositionRow.
 * Each appended MediaPosition is also kept in mediaPositions, which the card presenters search
 * through buildMediaPositionExtras, so that list must stay in step with the rows.
 */
package com.tordaria.zabava.ui.myscreen.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ConfigurableListRowPresenter
import androidx.leanback.widget.ShelfRowPresenter
import app.api.ChannelApi
import app.cards.EpgCardPresenter
import app.cards.EpisodeCardPresenter
import app.cards.TextAreaPresenter
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter
import app.refill.AppComponent
import javax.inject.Inject
import ui.card2.LayoutCalculator
import app.leanback.presenter.ClassPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.CardPresenterSelector
import app.ui.menu.CollectionCardPresenter
import app.ui.menu.CollectionMenuItem
import app.ui.menu.MyScreenItem
import app.ui.menu.MyScreenItemCardPresenter
import moxy.presenter.InjectPresenter
import app.mvp2.AnalyticsDetailsFragment
import myscreen.MyScreenItemClickFunction
import myscreen.MyScreenView
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.tw.R
import app.card.presenter.SettingsCardPresenter
import app.ui.support.MediaItemUiHelper
import app.ui.support.ScreenRouter
import app.ui.support.clearAdapterListener
import app.ui.support.findRouter
import app.ui.support.forEachItemIndexed
import app.ui.support.toPlaybackProgress
import app.toast.ToastHelper
import tv.EpgItem

class MyScreenFragment : AnalyticsDetailsFragment(), MyScreenView {
    @Inject
    lateinit var router: ScreenRouter

    @Inject
    internal lateinit var pinCodeHelper: ChannelApi

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    private lateinit var topActionsAdapter: ArrayObjectAdapter
    private lateinit var bottomActionsAdapter: ArrayObjectAdapter

    /**
     * Holds every MediaPosition given to any row, in insertion order; buildMediaPositionExtras
     * searches it by item, and removeAllMediaPositions empties it.
     */
    private val mediaPositions = ArrayList<MediaPosition>()

    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter() as AppComponent.ScreenComponent).inject(this)

        super.onCreate(savedInstanceState)

        // The EPG presenter and every media presenter built by the factory below share this
        // callback, so all their progress values come from this fragment's mediaPositions.
        epgCardPresenter.buildExtrasFunc = ::buildMediaPositionExtras

        cardPresenterSelector.cardPresenterFactory = {
            MediaItemUiHelper.createMediaItemPresenter(
                requireContext(),
                uiCalculator,
                it,
                ::buildMediaPositionExtras
            )
        }

        // The watch-all entry added by addMediaPositionRow is a plain String, so String items
        // render through this episode presenter in watch-all mode; Device cards, which lead each
        // device row, use the settings presenter.
        cardPresenterSelector.registerPresenter(String::class.java, EpisodeCardPresenter(requireContext(), EpisodeCardPresenter.MODE_WATCH_ALL))
        cardPresenterSelector.registerPresenter(TextAreaPresenter.TextAreaItem::class.java, TextAreaPresenter(requireContext()))
        cardPresenterSelector.registerPresenter(Epg::class.java, epgCardPresenter)
        cardPresenterSelector.registerPresenter(Device::class.java, SettingsCardPresenter(requireContext(), uiCalculator, 1))
    }

    override fun onDestroyView() {
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses the ChannelApi set by injection in onCreate.
        presenter.notificationRepository = pinCodeHelper

        // The cast lets MyScreenItemClickFunction serve as the handler's (Any) -> Boolean filter;
        // the handler is then installed as the fragment's click listener.
        itemViewClickedListener.setClickFilter(MyScreenItemClickFunction(this) as (Any) -> Boolean)
        onItemViewClickedListener = itemViewClickedListener

        // Both action adapters are lateinit, so addTopActions and addBottomActions must not run
        // before onViewCreated has created them.
        topActionsAdapter = ArrayObjectAdapter(CollectionCardPresenter(requireContext(), uiCalculator))
        bottomActionsAdapter = ArrayObjectAdapter(MyScreenItemCardPresenter(requireContext(), uiCalculator))

        val rowPresenter = ShelfRowPresenter(2, false)

        val classSelector = ClassPresenterSelector(rowPresenter)

        val windowRowPresenter = ConfigurableListRowPresenter(1, true)
        windowRowPresenter.clearAdapterListener()

        classSelector.presenterMap[CollectionMenuItem::class.java] = windowRowPresenter
        classSelector.presenterMap[MyScreenItem::class.java] = windowRowPresenter

        // Row 0 holds the top actions and row 1 the bottom actions, both without headers;
        // notifyMediaPositionsChanged and removeAllMediaPositions rely on this order.
        val adapter = ArrayObjectAdapter(classSelector).apply {
            add(
                ListRow(
                    null,
                    topActionsAdapter
                )
            )
            add(
                ListRow(
                    null,
                    bottomActionsAdapter
                )
            )
        }

        if (this.adapter !== adapter) {
            this.adapter = adapter
            // setAdapter has already rebuilt the rows from it (updateAdapter is package-private)
        }

        viewHelper.addItemBoundStateListener(viewHelper)
    }

    override fun showInfoMessage(message: String) {
        ToastHelper.info(requireContext(), message).show()
    }

    override fun showError(error: String) {
        ToastHelper.error(requireContext(), error).show()
    }

    override fun showRecentMediaPositions(currentDeviceMediaPositions: List<MediaPosition>, watchAllVisible: Boolean) {
        addMediaPositionRow(getString(R.string.my_screen_recent_media_positions), currentDeviceMediaPositions, watchAllVisible)
    }

    override fun showDevicesMediaPositions(mappedMediaPositions: Map<Device, List<MediaPosition>>) {
        // Adds one row per device in the map's iteration order, titled with the device's
        // terminalName and led by its Device card.
        mappedMediaPositions.forEach { (device, positions) ->
            addMediaPositionRow(getString(R.string.my_screen_device_media_positions, device.terminalName), positions, device = device)
        }
    }

    /**
     * Add row with media positions
     *
     * @param title Row title
     * @param mediaPositions Media position list
     * @param isWatchAllVisible if true then add special action item
     * @param device specific [Device]
     */
    private fun addMediaPositionRow(title: String, mediaPositions: List<MediaPosition>, isWatchAllVisible: Boolean = false, device: Device? = null) {
        // Positions are recorded even when their item is null and no card is shown, so this list
        // can be longer than the cards on screen.
        this.mediaPositions.addAll(mediaPositions)
        val items = ArrayObjectAdapter(cardPresenterSelector)
        device?.let {
            items.add(0, device)
        }

        // index is 1 when a Device card was inserted and 0 otherwise, so media cards always follow
        // the device. For example, a device with three positions, one with a null item, gives
        // [device, item1, item2].
        val index = items.size()
        val itemsToAdd = mediaPositions.mapNotNull { it.item }
        items.addAll(index, itemsToAdd)

        if (isWatchAllVisible) {
            items.add(getString(R.string.my_screen_recent_media_positions_watch_all))
        }

        val adapter = adapter as ArrayObjectAdapter
        // Every media row gets header id -1 and is appended after the action rows and any earlier
        // media rows.
        val listRow = ListRow(HeaderItem(-1, title), items)
        adapter.add(adapter.size(), listRow)
    }

    override fun notifyMediaPositionsChanged(id: Int) {
        // Row 0 is skipped, and every other ListRow is scanned. Each MediaItem with a matching id
        // gets its own single-item change notice. An item shown in both the recent row and a
        // device row is therefore refreshed in both, and its card rebinds so its progress is
        // computed again.
        adapter.forEachItemIndexed { row, index ->
            if (index > 0 && row is ListRow) {
                row.adapter.forEachItemIndexed { item, position ->
                    if (item is MediaItem && item.id == id) {
                        row.adapter.notifyItemRangeChanged(position, 1)
                    }
                }
            }
        }
    }

    override fun removeAllMediaPositions() {
        val adapter = adapter as ArrayObjectAdapter
        // the first two rows hold the top and bottom actions
        if (adapter.size() > 2) {
            adapter.removeItems(2, adapter.size() - 1)
        }
        // After this, cards bound later find no stored position for their item.
        mediaPositions.clear()
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // The click handler also gets the screen data as the source of clicked items.
        itemViewClickedListener.setItemSource(analyticData)
    }

    private fun onLongClickPartialCardItem(mediaItem: Any) {
        presenter.onMediaItemLongClicked(mediaItem)
    }

    private fun buildMediaPositionExtras(item: Any): EpgItem {
        // The first MediaPosition whose item equals the card's item wins. The result is null when
        // none matches, and that nullable value goes straight to toPlaybackProgress.
        val seekPosition = mediaPositions.find { it.item == item }
        return seekPosition.toPlaybackProgress(requireContext())
    }

    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        // Runs the presenter's routing lambda against the injected router.
        lambda(router)
    }

    override fun addTopActions(actions: List<CollectionMenuItem>) {
        // Inserting at 0 puts the new actions ahead of any already in the row and keeps their
        // given order.
        topActionsAdapter.addAll(0, actions)
    }

    override fun addBottomActions(actions: List<MyScreenItem>) {
        bottomActionsAdapter.addAll(0, actions)
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: MyScreenPresenter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    companion object {
        /** Java callers' form of buildMediaPositionExtras. */
        @JvmStatic
        fun buildMediaPositionExtras3(fragment: MyScreenFragment, item: Any): EpgItem = fragment.buildMediaPositionExtras(item)
    }
}
