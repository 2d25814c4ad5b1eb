/*
 * Shows a TV browse screen of services as leanback rows: a tab row at the top, followed by media
 * block rows. A Moxy presenter drives it through the ServiceListView callbacks. Dependencies are
 * injected in onCreate before the superclass runs, and card presenters for tabs, target media
 * views and EPG items are then registered on the shared selector. onViewCreated builds the rows
 * adapter and the vertical offset for each row type, so showTabs and showMediaView must come after
 * it. showTabs puts the tab row at index 0, showMediaView replaces the rows after it, and
 * restoreLastPosition posts a selection for the last clicked service.
 */
package com.tordaria.zabava.ui.service.list.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

import app.analytic.data.ScreenAnalyticData
import app.mvp2.AnalyticsGuidedFragment
import app.mvp2.CoroutineUtilsKt.createSearchOrbColors
import ui.card2.LayoutCalculator
import app.cards.EpgCardPresenter
import app.cards.MultiCardPresenter2
import app.clicks.ViewClickDispatcher
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter
import javax.inject.Inject
import tv.ui.rowlisteners.FragmentRowItemListener
import app.mediablock.MediaViewRowBuilder
import modules.ServiceListModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.media.rows.CollectionMediaBlockRow
import app.media.rows.HeaderMediaBlockRow
import app.media.rows.HeaderSeriesRow
import app.media.rows.PromoMediaBlockRow
import app.media.rows.SeriesMediaBlockRow
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.tw.R
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.servicelist2.SelectTabRunnable
import app.servicelist2.ServiceIdFilter
import app.servicelist2.ServiceListView
import app.servicelist2.ServiceSelectionHandler
import app.ui.support.RowSelectionTracker
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.support.forEachItemIndexed
import app.ui.support.indexOfFirstItem
import app.toast.ToastHelper

class ServiceListFragment : AnalyticsGuidedFragment(), ServiceListView {
    companion object {
        /**
         * Tab index handed to SelectTabRunnable for collection rows; promo rows pass 1 instead.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Null until the first showTabs call; its size is compared with the incoming tab list to
     * decide whether the tab row is rebuilt.
     */
    var tabsAdapter: ArrayObjectAdapter? = null
    /**
     * Assigned in onViewCreated, so a view callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Filled by the injector and also handed to Moxy through the ProvidePresenter getter, which
     * the binder reads.
     */
    @Inject
    @InjectPresenter
    @get:ProvidePresenter
    lateinit var presenter: ServiceListPresenter
    /**
     * Created on first use without a lock, so it is meant for the main thread only; onViewCreated
     * registers offsets on it and onStart asks it for a position.
     */
    val rowSelectionTracker by
        lazy(LazyThreadSafetyMode.NONE) { RowSelectionTracker(rowsSupportFragment, null) }

    @Inject
    lateinit var contentPresenter: ScreenRouter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var presenterSelector: CardPresenterSelector

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    /**
     * Sent to the presenter on every showTabs call, and reset to the first tab whenever the tab
     * row is rebuilt.
     */
    var selectedTab: TabsModel.TabItem? = null

    /**
     * Walks every row, and for the row at rowPosition looks for the first card whose service
     * matches lastClickServiceId. The selection is posted to the rows view so that it runs after
     * pending layout. Example: at rowPosition 2, a collection row whose card 5 matches posts
     * SelectTabRunnable(this, 2, 5, 0).
     */
    override fun restoreLastPosition(rowPosition: Int, lastClickServiceId: Int) {
        rowsAdapter.forEachItemIndexed { row, rowIndex ->
            if (row is CollectionMediaBlockRow) {
                // A row without an adapter is skipped and the walk moves on to the next row.
                val rowAdapter = row.adapter ?: return@forEachItemIndexed
                val indexOfItem = rowAdapter.indexOfFirstItem(ServiceIdFilter(lastClickServiceId))
                if (indexOfItem != -1 && rowIndex == rowPosition) {
                    // Nothing is posted when the rows view does not exist yet.
                    rowsSupportFragment.view?.post(
                            SelectTabRunnable(this@ServiceListFragment, rowPosition, indexOfItem, DEFAULT_TAB_INDEX)
                    )
                }

            } else if (row is PromoMediaBlockRow) {
                val rowAdapter = row.adapter ?: return@forEachItemIndexed
                val indexOfItem = rowAdapter.indexOfFirstItem(ServiceIdFilter(lastClickServiceId))
                if (indexOfItem != -1 && rowIndex == rowPosition) {
                    rowsSupportFragment.view?.post(
                            SelectTabRunnable(this@ServiceListFragment, rowPosition, indexOfItem, 1)
                    )
                }
            }
        }
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // Gives the click handler the same screen data, set as its item source.
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that the injected fields, the presenter among
        // them, are already set when the superclass runs.
        findComponent<ServiceListHost>()
                .plus(ServiceListModule())
                .inject(this)

        super.onCreate(savedInstanceState)

        // Presenters are keyed by item class, so tabs, target media views and EPG entries each get
        // their own card in any adapter that uses this selector.
        presenterSelector.registerPresenter(
                TabsModel.TabItem::class.java, TabsModel(requireContext())
        )
        presenterSelector.registerPresenter(
                TargetMediaView::class.java, MultiCardPresenter2(requireContext(), uiCalculator, 1)
        )
        presenterSelector.registerPresenter(Epg::class.java, epgCardPresenter)

        searchAffordanceColors = createSearchOrbColors(requireContext())

        // Item clicks go to the shared handler, with ServiceSelectionHandler set as its filter.
        itemViewClickedListener.clickFilter = ServiceSelectionHandler(this)
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(FragmentRowItemListener(this))

        setOnSearchClickedListener(ViewClickDispatcher(this))
    }

    override fun onDestroyView() {
        // Clears the handler's click state before the view is torn down.
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // On each start the tracker resolves which row to select, given 0.
        rowsSupportFragment.setSelectedPosition(rowSelectionTracker.resolvePosition(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTitle = getString(R.string.all_services_screen_title)
        val selector = MediaViewRowBuilder.createPresenterSelector(requireContext(), uiCalculator)
        // The tab row is drawn by TabRowPresenter, keyed by the inner row class that showTabs
        // adds.
        selector.rowPresenterMap[ServiceRowPresenter::class.java] = TabRowPresenter()
        // Each row type gets its own vertical offset from a dimension resource, so promo, header
        // and filter rows sit at other heights than grid rows.
        with(rowSelectionTracker) {
            val topOfPromoRow = resources.getDimensionPixelSize(R.dimen.services_list_row_top_offset)
            registerPosition(PromoMediaBlockRow::class.java, topOfPromoRow)
            registerPosition(CollectionMediaBlockRow::class.java, resources.getDimensionPixelSize(R.dimen.services_grid_window_offset))
            registerPosition(SeriesMediaBlockRow::class.java, resources.getDimensionPixelSize(R.dimen.services_grid_window_offset))
            registerPosition(ServiceRowPresenter::class.java, resources.getDimensionPixelSize(R.dimen.filters_window_offset))
            registerPosition(HeaderMediaBlockRow::class.java, resources.getDimensionPixelSize(R.dimen.services_promo_list_row_top_offset))
            registerPosition(HeaderSeriesRow::class.java, resources.getDimensionPixelSize(R.dimen.services_promo_list_row_top_offset))
        }
        // The fragment gets the adapter only here, once the row presenter map is complete.
        rowsAdapter = ArrayObjectAdapter(selector)
        adapter = rowsAdapter
    }

    override fun showTabs(items: List<ServiceTabWithMediaView>, selectTab: Boolean) {
        // The tab row is rebuilt only when the tab count changes; a new list of the same size
        // keeps the old tabs and selectedTab. Example: with 3 tabs showing and 4 arriving, every
        // row is cleared and one tab row with 4 items is added.
        if (tabsAdapter?.size() != items.size) {
            // This also drops the media block rows, since they sit after the tab row.
            rowsAdapter.removeItems(0, rowsAdapter.size())

            tabsAdapter = ArrayObjectAdapter(presenterSelector).apply {
                val tabItems =
                        items.map { (title, mediaView, targetLink) ->
                            TabsModel.TabItem(mediaView.id, title, targetLink)
                        }
                // items must not be empty here, because get(0) and first() both read the first
                // tab. The presenter looked up for that tab is the TabsModel registered in
                // onCreate, and it receives the full list.
                addAll(0, tabItems)
                (getPresenter(get(0)) as TabsModel).updateItems(tabItems)

                val rowPresenter = ServiceRowPresenter(this)
                // The tab row lands at index 0 of the emptied adapter, and showMediaView relies on
                // this when it keeps index 0.
                rowsAdapter.add(rowsAdapter.size(), rowPresenter)

                selectedTab = tabItems.first()
            }
        }
        // Runs on every call, even when the tabs were kept, so the presenter is asked again for
        // the selected tab, with selectTab passed through.
        selectedTab?.let { presenter.selectItem(it, selectTab) }
    }

    /**
     * Marks the tab row, letting the presenter map and the tracker tell it apart from other
     * ListRows; it has no header.
     */
    inner class ServiceRowPresenter(adapter: ObjectAdapter) : ListRow(null, adapter)

    override fun showProgress() {
        /**
         * The spinner is inflated only when the container is a FrameLayout; hideProgress then
         * removes all of that container's children, not just the spinner.
         */
        if (contentContainer is FrameLayout) {
            val contentView = contentContainer as FrameLayout
            requireActivity().layoutInflater.inflate(R.layout.progress_bar, contentView)
        }
    }

    override fun hideProgress() {
        (contentContainer as? FrameLayout)?.removeAllViews()
    }

    override fun showErrorMessage(message: String) {
        ToastHelper.makeToast(requireContext(), message).show()
    }

    override fun showMediaView(mediaView: MediaView) {
        // Keeps row 0, the tab row, and removes the rest before the blocks built from the media
        // view are appended.
        if (rowsAdapter.size() > 0) {
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }
        with(MediaViewRowBuilder(mediaView, presenterSelector)) { addBlockRows(rowsAdapter) }
    }
}
