/*
 * Builds a collection screen as two leanback rows, a tab row of filters above a grid of collection
 * cards. onCreate injects dependencies, registers a card presenter per item class on one shared
 * CardPresenterSelector, and builds rowsAdapter from a FiltersRow and a CollectionRow, each backed
 * by its own ArrayObjectAdapter. MyCollectionPresenter then drives the screen through the
 * PurchaseView callbacks, which fill, replace or extend those adapters and toggle the progress and
 * empty views. Filter choices arrive through onFilterChanged and go back to the presenter.
 * Injection runs before anything else in onCreate, and every later step reads the injected fields.
 */
package com.tordaria.zabava.ui.mycollection.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytic.data.ScreenAnalyticData
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridRowPresenter
import app.mvp2.AnalyticsGuidedFragment
import app.cards.ChannelCardPresenter
import app.cards.EpgCardPresenter
import app.cards.MediaItemCardPresenter
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter
import app.refill.MyCollectionComponent
import app.mediaitem.filter.FilterData
import app.filter.MediaFiltersFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.mycollection.filter.MyCollectionFilterHandler
import app.mycollection.filter.PurchaseView
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.tw.R
import tv.ui.rowlisteners.FragmentRowItemListener
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.toast.ToastHelper
import ui.card2.LayoutCalculator
import app.ui.support.ScreenRouter
import app.ui.support.MediaItemUiHelper.createMediaItemPresenter
import app.ui.support.MediaItemUiHelper.createUsageBadge
import app.ui.support.findComponent
import app.ui.support.inflateNoItemsView
import app.ui.support.removeAllItems
import app.ui.support.updatePurchasedItem
import tv.EpgItem
import javax.inject.Inject

class MyCollectionFragment : AnalyticsGuidedFragment(), PurchaseView, MediaFiltersFragment.FilterSelectionListener {

    /**
     * Injected by the component and also returned from providePresenter, so Moxy uses this same
     * instance instead of creating its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: MyCollectionPresenter
    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler
    @Inject
    lateinit var router: ScreenRouter
    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter
    @Inject
    lateinit var channelCardPresenter: ChannelCardPresenter
    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    /**
     * Holds exactly two rows, with FiltersRow at index 0 and CollectionRow at index 1.
     * updateRowAlignment and onPause rely on that order.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Both item adapters share cardPresenterSelector, so each card's presenter is chosen by the
     * item's class.
     */
    lateinit var filtersAdapter: ArrayObjectAdapter
    lateinit var collectionAdapter: ArrayObjectAdapter

    /**
     * Deferred because uiCalculator is only set once injection has run in onCreate. The first read
     * happens through gridColumnCount.
     */
    private val gridColumnsProvider = lazy { uiCalculator.uiData.mediaItemColumnsCount }

    /**
     * Inflated on first use, which is the first showNoItems or hideNoItems call.
     */
    private val noItemsView by lazy {
        (inflateNoItemsView(R.layout.no_items_view) as TextView)
                .apply { text = getString(R.string.my_collection_no_items) }
    }

    /**
     * Handed to progressBarManager in onViewCreated, so this layout is what appears while loading.
     */
    private val filterLoadingView by lazy {
        inflateNoItemsView(R.layout.filter_loading_view)
    }

    @ProvidePresenter
    fun providePresenter(): MyCollectionPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent() as MyCollectionComponent).inject(this)
        super.onCreate(savedInstanceState)

        // Each media presenter built by this factory reports selections to an ItemSelectHandler
        // bound to this fragment.
        cardPresenterSelector.presenterFactory = { item -> createMediaItemPresenter(requireContext(), uiCalculator, item, ItemSelectHandler(this)) }
        // EPG cards take their extras from buildMediaPositionExtras, so their badge follows the
        // item's usage model.
        epgCardPresenter.buildExtrasFunc = ::buildMediaPositionExtras
        // Channel and plain MediaItem cards use the defaults providers, whose EpgItem always has
        // showFavorite off.
        channelCardPresenter.itemFactory = ChannelDefaultsProvider
        cardPresenterSelector.classPresenters[Epg::class.java] = epgCardPresenter
        cardPresenterSelector.classPresenters[Channel::class.java] = channelCardPresenter
        val mediaItemCardPresenter = MediaItemCardPresenter(requireContext(), uiCalculator, buildExtrasFunc = MediaItemDefaultsProvider)
        cardPresenterSelector.classPresenters[MediaItem::class.java] = mediaItemCardPresenter

        val tabsModel = TabsModel(requireContext())
        // The same TabsModel instance is registered here and later fetched back in setItems
        // through filtersAdapter.getPresenter.
        cardPresenterSelector.classPresenters[TabsModel.TabItem::class.java] = tabsModel

        itemViewClickedListener.filterRowItemViewClickedListener = MyCollectionFilterHandler(this)
        val clickListener = itemViewClickedListener
        // The listener is assigned only when it differs from the current one. The safe call skips
        // forwarding when rowsSupportFragment is null.
        if (onItemViewClickedListener !== clickListener) {
            onItemViewClickedListener = clickListener
            rowsSupportFragment?.setOnItemViewClickedListener(clickListener)
        }
        setOnItemViewSelectedListener(FragmentRowItemListener(this))

        val mediaListRowPresenter = ClassPresenterSelector()

        val mediaPresenter = VerticalGridRowPresenter(1, true, false)
        val uiData = uiCalculator.uiData
        // Reading gridColumnCount here triggers the lazy lookup of mediaItemColumnsCount.
        mediaPresenter.g = gridColumnCount
        mediaPresenter.i = uiData.mediaItemRowPadding
        mediaPresenter.k = uiData.mediaItemRowSpacing

        // Rows are matched to presenters by class, which is why FiltersRow and CollectionRow are
        // separate subclasses even though both are header-less ListRows.
        mediaListRowPresenter.addClassPresenter(CollectionRow::class.java, mediaPresenter)

        val tabsRowPresenter = TabRowPresenter()

        mediaListRowPresenter.addClassPresenter(FiltersRow::class.java, tabsRowPresenter)

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector)
        collectionAdapter = ArrayObjectAdapter(cardPresenterSelector)

        rowsAdapter = ArrayObjectAdapter(mediaListRowPresenter)
        val filtersRow = FiltersRow(filtersAdapter)
        // Adding at size() appends, so the filters row ends up at index 0 and the collection row
        // at index 1.
        rowsAdapter.add(rowsAdapter.size(), filtersRow)
        val collectionRow = CollectionRow(collectionAdapter)
        rowsAdapter.add(rowsAdapter.size(), collectionRow)

        setAdapter(rowsAdapter)
        setTitle(getString(R.string.my_collection))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBarManager.run {
            // The loading view appears only if loading lasts longer than 100 ms, so quick loads
            // don't flash it.
            initialDelay = 100L
            setProgressBarView(filterLoadingView)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the alignment for whichever row is selected when the screen returns.
        val selectedRowHolder = rowsSupportFragment.getRowViewHolder(rowsSupportFragment.selectedPosition)
        updateRowAlignment(selectedRowHolder?.row)
    }

    override fun onPause() {
        super.onPause()
        // The title is shown on pause only when the filters row at position 0 is selected.
        val shouldShowButtonsFragment = rowsSupportFragment.selectedPosition == 0
        showTitle(shouldShowButtonsFragment)
    }

    override fun onDestroyView() {
        // Cancels pending channel card loads before the view is torn down.
        channelCardPresenter.cancelAllLoading()
        super.onDestroyView()
    }

    // EpgItem for EPG cards built from the item's usage model
    fun buildMediaPositionExtras(item: Any): EpgItem {
        // Only MediaItem and Channel carry a usage model here, and any other item passes null to
        // createUsageBadge.
        val usageModel: UsageModel? = when (item) {
            is MediaItem -> item.usageModel
            is Channel -> item.usageModel
            else -> null
        }
        // The copy keeps the badge built by createUsageBadge but forces isHighlighted off.
        return createUsageBadge(requireContext(), usageModel).copy(isHighlighted = false)
    }

    fun updateRowAlignment(adapter: Any?) {
        // Index 0 is the filters row. indexOf returns -1 for anything not in rowsAdapter,
        // including null, so such input gets the grid offset.
        val adapterPosition = rowsAdapter.indexOf(adapter)
        if (adapterPosition == 0) {
            val alignBase = requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top)
            rowsSupportFragment.verticalGridView.setItemAlignmentOffset(alignBase.toInt())
        } else {
            val alignGrid = requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top)
            rowsSupportFragment.verticalGridView.setItemAlignmentOffset(alignGrid.toInt())
        }
    }

    override fun setItems(items: List<TabsModel.TabItem>) {
        // Clearing both adapters first means a new tab list also empties the grid until
        // appendItems or addItems refill it.
        collectionAdapter.clear()
        filtersAdapter.clear()
        filtersAdapter.addAll(0, items)

        // Fetches the presenter of the first tab, which the selector maps to the registered
        // TabsModel. setItems therefore expects at least one tab.
        val presenterForRow = filtersAdapter.getPresenter(filtersAdapter.get(0)) as TabsModel
        presenterForRow.updateItems(items)
    }

    override fun appendItems(items: List<Any>) {
        // Replaces the grid's contents outright, while addItems is the method that extends it.
        collectionAdapter.clear()
        collectionAdapter.addAll(0, items)
    }

    override fun clearItems() {
        // Only the filters row is redrawn (removeAllItems removes nothing), so it shows the filter
        // just applied. The collection row keeps its items until the new page replaces them.
        removeAllItems(filtersAdapter)
    }

    override fun addItems(items: List<Any>) {
        // Inserting at size() keeps earlier pages, so each new page goes after the last card.
        collectionAdapter.addAll(collectionAdapter.size(), items)
    }

    override fun showError() {
        // Only hides the router's loader. No message is shown and the rows stay as they are.
        router.hideLoader()
    }

    override fun showLoadMoreError(message: String) {
        ToastHelper.error(requireContext(), message).show()
    }

    override fun showNoItems() {
        // Empties the grid, shows the no-items text and hides the progress bar together.
        collectionAdapter.clear()
        noItemsView.setVisibility(View.VISIBLE)
        progressBarManager.hide()
    }

    override fun hideNoItems() {
        noItemsView.setVisibility(View.GONE)
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun updatePurchasedItem(purchaseOption: PurchaseOption) =
        collectionAdapter.updatePurchasedItem(purchaseOption)

    override fun onFilterChanged(filterData: FilterData): Boolean {
        // Identity comparison on the enum constant: NONE reloads without a filter, and every other
        // type applies filterData. Returning true reports the change as handled.
        if (filterData.filterType === FilterType.NONE) {
            // reset filter
            presenter.loadItemsWithoutFilter(filterData)
        } else {
            presenter.applyFilter(filterData)
        }
        return true
    }

    private val gridColumnCount: Int
        get() = gridColumnsProvider.value

    override fun showAnalyticData(data: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(data)
        // Hands the screen data to the click handler as its item source for later clicks.
        itemViewClickedListener.setItemSource(data)
    }

    class FiltersRow(adapter: ObjectAdapter?) : ListRow(null, adapter)

    class CollectionRow(adapter: ObjectAdapter?) : ListRow(null, adapter)

    companion object {
        const val defaultPosition = 0
    }
}
