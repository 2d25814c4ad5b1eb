/*
 * Shows a filterable grid of media items on a TV browse screen, with a row of filter tabs on top
 * when no collection id was passed. A single rows adapter holds an optional filters row at index
 * 0, followed by either one media items row or the media view block rows. Presenter callbacks fill
 * these rows: filter tabs arrive first, then a full item list, extra pages of items, or a media
 * view that replaces the items row with block rows. Progress and empty-state views are inflated
 * only when first used, and a filter tap updates the presenter's selection and reloads from offset
 * 0.
 */
package com.tordaria.zabava.ui.mediaitem.list.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridRowPresenter
import androidx.leanback.widget.ConfigurableListRowPresenter
import app.cards.MediaItemCardPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import app.refill.AppComponent.ScreenComponent
import app.util3.getIntExtra
import app.util3.lazyUnsafe
import app.mediaitem.filter.FilterData
import app.filter.MediaFiltersFragment
import javax.inject.Inject
import logging.Logger2
import app.mediaitem.filter2.FilterItemClickHandler
import app.mediaitem.filter2.MediaItemListView
import app.mediaitem.filter2.UsageModelTitleProvider
import app.mediablock.MediaViewRowBuilder
import moxy.presenter.InjectPresenter
import app.mvp2.AnalyticsGuidedFragment
import app.mvp2.CoroutineUtilsKt.createSearchOrbColors
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.ClassPresenterSelector
import tv.ui.rowlisteners.FragmentRowItemListener
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tw.R
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.clicks.ViewClickDispatcher
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.inflateNoItemsView
import app.ui.support.removeAllItems
import ui.card2.LayoutCalculator
import app.toast.ToastHelper
import app.toast.RxUtils
import app.ui.click.setGone

class MediaItemListFragment : AnalyticsGuidedFragment(), MediaItemListView, MediaFiltersFragment.FilterSelectionListener {
    @Inject
    lateinit var contentInteractor: ScreenRouter
    @InjectPresenter
    @Inject
    lateinit var presenter: MediaItemListPresenter
    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler
    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject
    lateinit var uiCalculator: LayoutCalculator
    /**
     * Row order is kept as an optional FiltersRow at index 0, then the primary rows; mediaItemsRow
     * and primaryRowIndex depend on this order.
     */
    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var filtersAdapter: ArrayObjectAdapter
    lateinit var mediaItemsAdapter: ArrayObjectAdapter
    /**
     * Built from the first media view only; later calls to onMediaViewResult reuse it and ignore
     * their new media view.
     */
    private var mediaViewPresenter: MediaViewRowBuilder? = null

    /**
     * Remembers the last offset so onResume can reapply it to the grid; 0 means none was set.
     */
    private var itemAlignmentOffset = 0F

    /**
     * Read only after onCreate has injected uiCalculator, because reading it sooner would touch an
     * uninitialized lateinit field.
     */
    private val itemAlignmentLazy = lazyUnsafe { uiCalculator.uiData.mediaItemColumnsCount }

    private val itemAlignment: Int
        get() = itemAlignmentLazy.value

    /**
     * Both state views are inflated on first access, so showProgress is what creates them.
     */
    private val noItemsViewLazy = lazyUnsafe { inflateNoItemsView(R.layout.filter_no_items_view) }
    private val noItemsView: View by noItemsViewLazy

    private val loadingViewLazy =
        lazyUnsafe { inflateNoItemsView(R.layout.filter_loading_view) as ContentLoadingProgressBar }
    private val loadingView: ContentLoadingProgressBar by loadingViewLazy

    /**
     * Null when there is no row after the filters row, if any. The row at this index is either the
     * media items row or the first media view block row.
     */
    private val mediaItemsRow: Any?
        get() = if (rowsAdapter.size() > primaryRowIndex) rowsAdapter.get(primaryRowIndex) else null

    /**
     * Gives 1 when a FiltersRow sits at index 0, otherwise 0. For example, when a collection id
     * was passed there is no filters row, so the primary row is at index 0.
     */
    private val primaryRowIndex: Int
        get() = if (rowsAdapter.size() > 0 && rowsAdapter.get(0) is FiltersRow) PRIMARY_ROW_INDEX else ZERO

    class MediaItemsRow(adapter: ObjectAdapter?) : ListRow(null, adapter)
    class FiltersRow(adapter: ObjectAdapter?) : ListRow(null, adapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter() as ScreenComponent).inject(this)
        super.onCreate(savedInstanceState)


        itemViewClickedListener.clickFilter = FilterItemClickHandler(this)

        onItemViewClickedListener = itemViewClickedListener
        setOnItemViewSelectedListener(FragmentRowItemListener(this))

        /**
         * The same selector backs both the filter and item adapters, so each item class is mapped
         * to its card presenter here.
         */
        cardPresenterSelector.presenters[MediaItem::class.java] = MediaItemCardPresenter(
            context = requireContext(),
            uiCalculator = uiCalculator,
            buildExtrasFunc = UsageModelTitleProvider(this@MediaItemListFragment)
        )
        cardPresenterSelector.presenters[TabsModel.TabItem::class.java] =
            TabsModel(requireContext())
        /**
         * The items row layout uses the layout calculator's media item column count, row padding
         * and row spacing.
         */
        val rowPresenter = VerticalGridRowPresenter(1, true, false).apply {
            val uiData = uiCalculator.uiData
            g = this@MediaItemListFragment.itemAlignment
            i = uiData.mediaItemRowPadding
            k = uiData.mediaItemRowSpacing
        }
        /**
         * The row wrapper classes below decide which presenter draws each row.
         */
        val rowsPresenterSelector = ClassPresenterSelector(ConfigurableListRowPresenter(3, false))
            .apply {
                rowPresenters[MediaItemsRow::class.java] = rowPresenter
                rowPresenters[FiltersRow::class.java] = TabRowPresenter()
            }

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector)
        mediaItemsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        rowsAdapter = ArrayObjectAdapter(rowsPresenterSelector)

        /**
         * A null activity yields null, which is not -1, so the filters row is skipped just as it
         * is for a real collection id. Only the -1 default adds it.
         */
        val collectionId = activity?.getIntExtra("EXTRA_COLLECTION_ID", -1)
        if (collectionId == -1) {
            rowsAdapter.add(FiltersRow(filtersAdapter))
        }

        adapter = rowsAdapter
        searchAffordanceColors = createSearchOrbColors(requireContext())

        setOnSearchClickedListener(ViewClickDispatcher(this))
    }

    override fun onDestroyView() {
        // The presenter is torn down here, together with its subscriptions, before the view goes
        // away.
        presenter.onDestroy()
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun onResume() {
        // Restores the offset on the recreated grid, since the grid does not keep it.
        if (itemAlignmentOffset != 0F) applyItemAlignmentOffset(itemAlignmentOffset)
        super.onResume()
    }

    /**
     * Apply item alignment offset on the rows grid
     */
    fun applyItemAlignmentOffset(offset: Float) {
        itemAlignmentOffset = offset
        rowsSupportFragment.verticalGridView.itemAlignmentOffset = offset.toInt()
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun hideProgress() {
        loadingView.hide()
    }

    override fun showProgress() {
        loadingView.show()
        // Hides the empty-state view so that it does not show together with the spinner.
        noItemsView.setGone()
    }

    override fun onLoadError(message: String) {
        ToastHelper.error(requireContext(), message).show()
    }

    override fun onMediaViewResult(mediaView: MediaView) {
        noItemsView.visibility = View.GONE
        // The builder is created only once; if no media view has arrived yet, showMediaViewResult
        // adds nothing.
        if (mediaViewPresenter == null) {
            mediaViewPresenter = MediaViewRowBuilder(mediaView, cardPresenterSelector)
        }
        showMediaViewResult()
    }

    /**
     * The first item's presenter is the shared TabsModel registered in onCreate, and it also
     * receives the full list.
     */
    override fun onLoadStarted(filterItems: List<TabsModel.TabItem>, defaultTabPosition: Int) {
        filtersAdapter.apply {
            clear()
            addAll(0, filterItems)
            (getPresenter(get(0)) as TabsModel).updateItems(filterItems)
        }
        noItemsView.setGone()
    }

    override fun onLoadResult(filterItems: List<TabsModel.TabItem>, mediaItems: List<MediaItem>) {
        // With a filters row plus two block rows, size is 3 and primaryRowIndex is 1. Removing
        // from index 1 leaves only the filters row, and the new items row then lands at index 1.
        if (mediaItemsRow != null) {
            // Drops every row after the filters row to the end, including any media view block rows, then
            // re-appends a single items row. A count larger than what is left is clamped by
            // ArrayObjectAdapter.
            rowsAdapter.removeItems(primaryRowIndex, rowsAdapter.size())
        }
        //no need to replace filters row, just adjust the items
        val mediaItemsRow = MediaItemsRow(mediaItemsAdapter)
        // Adding at size() appends after the filters row, if there is one.
        rowsAdapter.add(rowsAdapter.size(), mediaItemsRow)


        //set new items
        mediaItemsAdapter.apply {
            clear()
            addAll(0, mediaItems)
        }

        // An empty result shows the no-items view instead of an empty grid.
        noItemsView.visibility = if (mediaItems.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun showMediaViewResult() {
        // The media items row, if shown, gives way to the media view block rows
        val row = mediaItemsRow
        // If the primary row is already a block row, nothing is added, so the blocks are not
        // duplicated.
        if (row != null) {
            if (row is MediaItemsRow) {
                rowsAdapter.remove(row)
                mediaViewPresenter?.addBlockRows(rowsAdapter)
            }
        } else {
            mediaViewPresenter?.addBlockRows(rowsAdapter)
        }
    }

    override fun onLoadMoreResult(mediaItems: List<MediaItem>) {
        mediaItemsAdapter.apply {
            // Appends the next page after the items already shown.
            addAll(size(), mediaItems)
        }
    }

    override fun onFilterChanged(filterData: FilterData): Boolean {
        // Clears the current items first, so that stale results do not stay visible while the new
        // filter loads.
        mediaItemsAdapter.clear()
        presenter.apply {
            when (filterData.filterType) {
                FilterType.GENRE -> selectFilterItem(filterData.selectedItem, genreFilter)
                FilterType.COUNTRY -> selectFilterItem(filterData.selectedItem, countryFilter)
                FilterType.YEAR -> selectFilterItem(filterData.selectedItem, yearFilter)
                FilterType.SORT -> selectFilterItem(filterData.selectedItem, sortFilter)
                else -> Logger2.warn("Something weird is going on - invisible filter got clicked")
            }
            // This reaches onFilterApplied through the view state, and there it empties the filter
            // tabs.
            viewState.onFilterApplied()
            val genreId = selectedGenreId
            val country = selectedCountry
            val (yearFrom, yearTo) = selectedYears
            // With no genre, country or year selected and loadWithoutFilters set, the media view
            // blocks come back, yet the item load below still runs.
            if (genreId == null && country == null && yearFrom == null && yearTo == null && loadWithoutFilters) {
                viewState.showMediaViewResult()
            }
            // Loads the first page at offset 0; the presenter keeps the disposable so that
            // onDestroy can drop it.
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loadMediaItems(0),
                rxSchedulersAbs))
                .subscribe(
                    mediaitem.list.rx.MediaItemListConsumer(this, 3), mediaitem.list.rx.MediaItemListConsumer(this, 4)))
        }
        // Always reports the change as handled, even for an unknown filter type.
        return true
    }

    override fun onFilterApplied() {
        filtersAdapter.removeAllItems()
    }

    companion object {
        const val ZERO = 0
        private const val PRIMARY_ROW_INDEX = 1
    }
}
