/*
 * Shows saved watch positions as a filter row above a grid of cards, driven by a presenter.
 * onCreate injects dependencies, sets up the card presenters and builds the two rows. onStart asks
 * the presenter to load, and results come back through onLoadStarted, onLoadResult and
 * onLoadMoreResult. The mediaPositions list and collectionAdapter are shared state: the list holds
 * the MediaPosition objects and the adapter holds their items, so a card's item can be traced back
 * to its position. Progress updates and removals change the list and the adapter together.
 */
package com.tordaria.zabava.ui.mediapositions.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridRowPresenter
import app.analytic.data.ScreenAnalyticData
import app.leanback.presenter.CardPresenterSelector
import app.cards.EpgCardPresenter
import content.ContentItemSelectedListener
import app.content.MediaPositionView
import app.refill.AppComponent
import app.filter.MediaFiltersFragment
import ui.card2.LayoutCalculator
import app.mediaitem.filter.FilterData
import module.MediaPositionModule
import app.mvp2.AnalyticsGuidedFragment
import tv.ui.rowlisteners.FragmentRowItemListener
import app.ui.support.MediaItemUiHelper
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.toPlaybackProgress
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.util3.lazyUnsafe
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.tw.R
import tv.EpgItem

/**
 * Lists watch positions in a filter row above a grid of cards. collectionAdapter holds the items
 * of mediaPositions (a position without one gets no card), so a card's item finds its MediaPosition.
 */
class MediaPositionListFragment: AnalyticsGuidedFragment(),
    MediaPositionView,
    MediaFiltersFragment.FilterSelectionListener,
    ClearHistoryFragment.ClearHistoryListener {

    /**
     * Injected before super.onCreate runs; the presenters binder hands this same instance back
     * through providePresenter.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: MediaPositionListPresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    private lateinit var rowsAdapter: ArrayObjectAdapter

    private lateinit var filtersAdapter: ArrayObjectAdapter

    /**
     * Set in onCreate; until then any access throws.
     */
    lateinit var collectionAdapter: ArrayObjectAdapter

    /**
     * Replaced only by a non-empty first page; later pages are appended to it.
     */
    private var mediaPositions: ArrayList<MediaPosition> = ArrayList()

    /**
     * Read once, on first use in onCreate, and kept for the fragment's lifetime.
     */
    private val columnCount by lazyUnsafe {
        uiCalculator.uiData.mediaItemColumnsCount
    }

    /**
     * Inflated on first access into the fragment's root view, so it must not be touched before
     * onCreateView.
     */
    private val loadingView by lazyUnsafe {
        inflateAndAddView(R.layout.filter_loading_view)
    }

    private val noItemsView by lazyUnsafe {
        (inflateAndAddView(R.layout.no_items_view) as TextView).apply {
            text = getString(R.string.media_position_no_items)
        }
    }

    /**
     * Takes no focus requests and ignores child focus changes.
     */
    class ChildFocusListener : BrowseFrameLayout.OnChildFocusListener {
        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            return false
        }

        override fun onRequestChildFocus(child: View?, focused: View?) {

        }
    }

    class FiltersRowAdapter(frameworkAdapter: ObjectAdapter) : ListRow(null, frameworkAdapter)
    class MediaPositionsRowAdapter(frameworkAdapter: ObjectAdapter) : ListRow(null, frameworkAdapter)


    override fun onCreate(savedInstanceState: Bundle?) {
        val screenComponent = findRouter(this) as AppComponent.ScreenComponent
        /**
         * Injection comes before super.onCreate so the injected fields are set before any code in
         * the superclass reads them.
         */
        screenComponent.plus(MediaPositionModule(16)).inject(this)
        super.onCreate(savedInstanceState)

        /**
         * Epg cards take their extras from the MediaPosition whose item matches the card.
         */
        epgCardPresenter.buildExtrasFunc = ::buildMediaPositionExtras
        /**
         * A MediaItem gets its own presenter for each item; any other object returns null from
         * this factory.
         */
        cardPresenterSelector.setPresenterFactory { obj ->
            when (obj) {
                is MediaItem -> MediaItemUiHelper.createMediaItemPresenter(
                    requireContext(),
                    uiCalculator,
                    obj,
                    MediaPositionItemMapper(this)
                )

                else -> null
            }
        }
        cardPresenterSelector.setMappedClass(TabsModel.TabItem::class.java, TabsModel(requireContext()))
        cardPresenterSelector.setMappedClass(Epg::class.java, epgCardPresenter)

        // the rows fragment, if it already exists, gets the new listener too
        val itemSelectedListener = ContentItemSelectedListener(this)
        if (onItemViewClickedListener != itemSelectedListener) {
            onItemViewClickedListener = itemSelectedListener
            rowsSupportFragment?.setOnItemViewClickedListener(itemSelectedListener)
        }
        setOnItemViewSelectedListener(FragmentRowItemListener(this))

        // PresenterSelector outlines the rules for mapping from objects to Presenter classes
        val presenterSelector = ClassPresenterSelector()
        presenterSelector.run {
            // Grid row: its class sets the presenter that lays out collectionAdapter's cards in
            // columnCount columns.
            addClassPresenter(MediaPositionsRowAdapter::class.java, VerticalGridRowPresenter(1, true, true).apply {
                with(uiCalculator.uiData) {
                    // set number of columns
                    g = columnCount
                    // set padding
                    i = gridPadding
                    // set item space
                    k = gridItemSpacing
                }
                n = false
            })

            addClassPresenter(FiltersRowAdapter::class.java, TabRowPresenter())

        }

        filtersAdapter =
                ArrayObjectAdapter(cardPresenterSelector)
        collectionAdapter =
                ArrayObjectAdapter(cardPresenterSelector)

        /**
         * The filters row is added first, at index 0, and the grid second, at index 1;
         * updateItemAlignment depends on this order.
         */
        rowsAdapter = ArrayObjectAdapter(presenterSelector).apply {
            add(size(), FiltersRowAdapter(filtersAdapter))
            add(size(), MediaPositionsRowAdapter(collectionAdapter))
        }
        setAdapter(rowsAdapter)
        setTitle(getString(R.string.media_positions_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as BrowseFrameLayout).setOnChildFocusListener(ChildFocusListener())
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // If no row view holder is selected, null is passed, and indexOf(null) gives -1, so the
        // grid offset is used.
        updateItemAlignment(rowsSupportFragment.getRowViewHolder(rowsSupportFragment.selectedPosition)?.row)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the list from the beginning.
        presenter.loadMediaPositions()
    }

    /**
     * The message is not shown; both the screen router's loader and the fragment's own progress
     * bar are hidden.
     */
    override fun onLoadError(message: String) {
        router.hideLoader()
        progressBarManager.hide()
    }

    override fun onLoadStarted(contentGroups: List<TabsModel.TabItem>?) {
        // Only the cards are cleared here; mediaPositions keeps its old entries until a non-empty
        // result replaces it.
        collectionAdapter.clear()
        // The bar appears only if loading takes longer than 100 ms, so quick loads don't flash it.
        progressBarManager.initialDelay = 100L
        progressBarManager.setProgressBarView(loadingView)
        progressBarManager.show()
        noItemsView.visibility = View.GONE
    }

    override fun onLoadResult(contentGroups: List<TabsModel.TabItem>?, items: List<MediaPosition>) {
        if (items.isEmpty()) {
            noItemsView.visibility = View.VISIBLE
        } else {
            this.mediaPositions = ArrayList(items)
            addMediaItemsAt(items, collectionAdapter.size())
        }
        // A null contentGroups leaves the current filters in place; a non-null list replaces them
        // all.
        contentGroups?.run {
            filtersAdapter.clear()
            filtersAdapter.addAll(0, this)
        }
        progressBarManager.hide()
    }

    override fun onLoadMoreResult(items: List<MediaPosition>) {
        // The list and the adapter grow together.
        this.mediaPositions.addAll(items)
        addMediaItemsAt(items, collectionAdapter.size())
    }

    override fun notifyMediaPositionChanged(updatedMediaPositionData: UpdatedMediaPositionData) {
        // Splits the data into the request sent and the server's reply.
        val (request, response) = updatedMediaPositionData
        // The matching position is changed in place. Only the card holding its item is
        // rebound.
        val updatedPosition = mediaPositions.find { it.id == request.contentId }
        updatedPosition?.data?.timepoint = response.timepoint
        updatedPosition?.data?.isViewed = response.isViewed
        // The card is found by its item. If the position has no item, or its item has no card, the
        // index is -1 and nothing is rebound.
        val cardIndex = updatedPosition?.item?.let { collectionAdapter.indexOf(it) } ?: -1
        if (cardIndex >= 0) {
            collectionAdapter.notifyArrayItemRangeChanged(cardIndex, 1)
        }
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        analyticManager.sendOpenScreen(analyticData)
    }

    override fun removeMediaPositionCard(mediaPosition: MediaPosition) {
        // Both removals are needed to keep the list and the adapter in step; a missing item is
        // simply not found in the adapter.
        mediaPositions.remove(mediaPosition)
        collectionAdapter.remove(mediaPosition.item)
    }

    override fun onFilterChanged(filterData: FilterData): Boolean {
        presenter.onFilterSelected(filterData)
        // Returning true marks the filter change as handled.
        return true
    }

    override fun onHistoryCleared() {
        // Reloads from the start so the grid shows the history as it is now.
        presenter.loadMediaPositions()
    }

    private fun inflateAndAddView(@LayoutRes layoutResId: Int): View {
        val parent = view as ViewGroup
        val inflater = LayoutInflater.from(activity)
        // Inflated with attachToRoot false and then added by hand, so the view ends up as the last
        // child of the fragment's root.
        val view = inflater.inflate(layoutResId, parent, false)
        parent.addView(view)
        return view
    }

    /**
     * When no position matches, null is passed on to toPlaybackProgress.
     */
    private fun buildMediaPositionExtras(item: Any?): EpgItem =
            findMediaPosition(item).toPlaybackProgress(requireContext())

    /**
     * Compares with equals and returns the first match, so when two positions share an item the
     * earlier one wins.
     */
    fun findMediaPosition(obj: Any?): MediaPosition? =
            mediaPositions.find { it.item == obj }

    private fun addMediaItemsAt(mediaPositions: List<MediaPosition>, position: Int) {
        // Positions without an item are skipped. Of 3 positions where one has no item, 2 cards are
        // inserted starting at position.
        mediaPositions.mapNotNull {it.item}.let {
            collectionAdapter.addAll(position, it)
        }
    }

    fun updateItemAlignment(selectedRow: Any?) {
        // Example: selecting the filters row gives index 0 and the base offset; the grid row gives
        // index 1 and the grid offset.
        if (rowsAdapter.indexOf(selectedRow) == ZERO_INDEX) {
            val offset = resources.getDimension(R.dimen.all_services_base_row_align_top).toInt()
            rowsSupportFragment.verticalGridView.setItemAlignmentOffset(offset)
        } else {
            val offset = resources.getDimension(R.dimen.all_services_grid_row_align_top).toInt()
            rowsSupportFragment.verticalGridView.setItemAlignmentOffset(offset)
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }

}
