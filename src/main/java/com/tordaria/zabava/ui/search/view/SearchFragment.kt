/*
 * Runs a leanback search screen. Query text from the search bar or the provider callbacks goes to
 * SearchPresenter, which calls back through the SearchView methods to fill rowsAdapter. Row 0
 * holds either a TabsRow of group tabs or the no-results row, and later rows hold group cards or
 * content cards; several methods find rows by these fixed indexes. onCreate builds the presenter,
 * the injected members and rowsAdapter by hand before anything else reads those lateinit fields.
 * The last query is kept in searchQuery, saved in the instance state and written into the activity
 * intent so it can be read back later.
 */
package com.tordaria.zabava.ui.search.view

import app.analytic.data.ScreenAnalyticData
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.VerticalGridRowPresenter
import androidx.leanback.widget.ShelfRowPresenter
import androidx.leanback.widget.EmptyRowPresenter
import ui.banner.BannerCornerPresenter
import app.mvp2.AnalyticsSearchFragment
import app.cards.ChannelCardPresenter
import app.cards.EpgCardPresenter
import app.cards.MultiCardPresenter
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.ClassPresenterSelector
import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import app.ui.support.ScreenRouter
import app.ui.support.updatePurchasedItem
import app.ui.support.findComponent
import app.ui.support.getItemOrNull
import app.ui.support.inflateNoItemsView
import app.refill.AppComponent
import androidx.leanback.widget.RowHeaderPresenter
import ui.card2.LayoutCalculator
import app.mediablock.MediaViewRowBuilder
import moxy.presenter.InjectPresenter
import ui.ResultProvider
import rows.BannerRow
import ru.rt.video.app.networkdata.data.BaseContentItem
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SearchGroup
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.tw.R
import search.view.SearchView
import app.search.SearchNextGroupItem
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.toast.ToastHelper
import app.util3.getStringExtra
import java.io.Serializable
import java.util.Objects
import javax.inject.Inject

/**
 * Acts as its own search result provider through getResultsAdapter, and reports the current
 * analytic data through getResult.
 */
class SearchFragment : AnalyticsSearchFragment(), SearchSupportFragment.SearchResultProvider, SearchView, ResultProvider {

    /**
     * Click handler for all Rows elements on the screen
     */
    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    // Card presenters
    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var channelCardPresenter: ChannelCardPresenter

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var router: ScreenRouter

    @InjectPresenter
    lateinit var searchPresenter: SearchPresenter

    /**
     * Built in onCreate over rowClassPresenterSelector, which picks each row's presenter by its
     * class; any read before onCreate throws.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Last query or message shown. showSearchMessage compares against it, so the same message
     * twice does not rebuild the rows.
     */
    var searchQuery: String? = null

    /**
     * Tab text read from "EXTRA_TAB_NAME" in onCreate. showSearchItems focuses the matching tab
     * once and then clears this field, so later results do not jump back to that tab.
     */
    private var tabName: String? = null

    /**
     * The tab whose group is currently requested. The selection listener compares against it, so
     * focusing the same tab again does not query again.
     */
    var selectedTab: TabsModel.TabItem? = null

    private var analyticData: ScreenAnalyticData.ScreenData? = null

    lateinit var uiCalculator: LayoutCalculator

    private lateinit var rowClassPresenterSelector: ClassPresenterSelector

    /**
     * Inflated on first use, so even a hideProgress call that comes before showProgress creates
     * the view.
     */
    private val loadingView: Lazy<ContentLoadingProgressBar> = lazy {
        inflateNoItemsView(R.layout.filter_loading_view) as ContentLoadingProgressBar
    }

    /**
     * Copied from uiCalculator in onCreate; the grid row presenter applies it on every bind.
     */
    var columnCount: Int = 0

    /**
     * Clears every row, so the new TabsRow lands at index 0, the index that updateRowAlignment,
     * showSearchGroup and clickFilter treat as the tab row. searchItems must not be empty, because
     * the first adapter item is read below.
     */
    override fun showSearchItems(query: String, searchItems: List<TabsModel.TabItem>) {
        rowsAdapter.clear()

        val tabsItemsAdapter = ArrayObjectAdapter(cardPresenterSelector).apply { addAll(0, searchItems) }

        // onCreate maps TabItem to a TabsModel in cardPresenterSelector, which is why
        // this cast holds.
        val oldTab = tabsItemsAdapter.get(0).run {
            tabsItemsAdapter.getPresenter(this) as TabsModel
        }
        oldTab.updateItems(searchItems)

        // The header is empty; id 104 is fixed for the tab row.
        val listRow: ListRow = TabsRow(104L, HeaderItem(-1L, ""), tabsItemsAdapter)
        rowsAdapter.add(rowsAdapter.size(), listRow)

        // onItemSelected tab one
        selectedTab = searchItems.firstOrNull()
        // The first tab counts as selected at once, and its group is requested without waiting for
        // a focus event.
        selectedTab?.let { searchPresenter.onGroupItemSelected(it) }

        // Opening selected tab
        searchItems.firstOrNull { tab: TabsModel.TabItem -> tab.text == tabName }
            ?.let { tabItem: TabsModel.TabItem ->
                tabName = null
                // Moves row 0's focus to the index of the stored tab's data. Tabs without data are
                // skipped, but tabName is still cleared.
                tabItem.data?.let { tabType ->
                    val tabIndex: Int = oldTab.indexOfData(tabType)
                    val rowPosition = DEFAULT_INDEX
                    this.getRowsSupportFragment().setSelectedPosition(
                        rowPosition,
                        false,
                        ListRowPresenter.SelectItemViewHolderTask(tabIndex)
                    )
                }
            }

        // Stored only after the rows are built.
        searchQuery = query
    }

    /**
     * Any row below the first uses the results offset unless row 0 is the no-results row, whose
     * adapter presenter is a EmptyRowPresenter. indexOf returns -1 for null or unknown rows, so those fall
     * through to the when.
     */
    fun updateRowAlignment(row: Any?) {
        // Example: when row 0 is a TabsRow and row 2 is selected, indexRow is 2 and the results
        // margin applies. Selecting row 0 itself skips this block.
        val indexRow = rowsAdapter.indexOf(row)
        if (indexRow > 0) {
            // If row 0 is not a ListRow or has no presenters, presenter is null; null is not an
            // EmptyRowPresenter, so the results offset still applies.
            val presenter = (rowsAdapter.get(DEFAULT_INDEX) as? ListRow)?.adapter?.presenterSelector
                ?.presenters?.takeIf { it.isNotEmpty() }?.get(0)
            // Rows below a non-empty result keep the results alignment
            if (presenter !is EmptyRowPresenter) {
                setRowAlignmentOffset(
                    requireActivity().resources.getDimension(R.dimen.result_row_align_top_margin)
                )
                return
            }
        }

        // Reached for row 0, for rows not in the adapter, and for rows below the no-results row.
        when (row) {
            is TabsRow -> setRowAlignmentOffset(
                requireContext().resources.getDimension(R.dimen.padding_for_filter_tab)
            )
            else -> setRowAlignmentOffset(
                requireContext().resources.getDimension(R.dimen.all_row_align_top)
            )
        }
    }

    /**
     * Expects row 1 to be a ListRow backed by an ArrayObjectAdapter; any other layout makes the
     * cast throw. Only unseen items are appended. Example: shown [A, B] and incoming [B, C]
     * appends only C.
     */
    override fun showContentItems(searchItems: List<BaseContentItem>) {
        val contentRowObjectAdapter = (rowsAdapter.get(1) as ListRow).adapter as ArrayObjectAdapter
        val existingItems: List<Any> = contentRowObjectAdapter.unmodifiableList<Any>()
        val data = searchItems.map { it.item }.toMutableList()
            .apply { removeAll(existingItems) }
        contentRowObjectAdapter.addAll(contentRowObjectAdapter.size(), data)
    }

    override fun onQueryTextChange(searchQuery: String): Boolean {
        // Typing and submitting both just forward the text; returning true marks the event
        // handled.
        searchPresenter.search(searchQuery)
        return true
    }

    override fun onQueryTextSubmit(searchQuery: String): Boolean {
        searchPresenter.search(searchQuery)
        return true
    }

    /**
     * Replaces every row with the rows the builder makes from the media view, keeping the
     * builder's order.
     */
    override fun showMediaView(mediaView: MediaView) {
        rowsAdapter.clear()
        val rows = MediaViewRowBuilder.buildRows(mediaView, cardPresenterSelector, rowsAdapter)
        for (row in rows) {
            rowsAdapter.add(row)
        }
    }

    /**
     * Reruns the current query at row index 0 only when no row has id 101. When there is no stored
     * query, nothing happens.
     */
    override fun updateDataAfterPurchase() {
        if (hasPurchaseRow().not()) {
            searchQuery?.let { query ->
                searchPresenter.searchAt(query, DEFAULT_INDEX)
            }
        }
    }

    override fun showSearchGroup(query: String, searchGroups: SearchGroup) {
        // Gets the view holder of the currently selected row; when none exists, nothing is posted,
        // but the query is still stored.
        val viewHolder = this.getRowsSupportFragment()
            .getRowViewHolder(this.getRowsSupportFragment().selectedPosition)
        // Posting on the row's view defers the selection change until after that view's pending
        // work. The group's tab index comes from the presenter by title, and that tab is selected
        // in row 0.
        viewHolder?.view?.post {
            val searchIndex = searchPresenter.indexOfGroupByTitle(searchGroups.title)
            this.getRowsSupportFragment().setSelectedPosition(
                DEFAULT_INDEX,
                false,
                ListRowPresenter.SelectItemViewHolderTask(searchIndex)
            )
        }
        searchQuery = query
    }

    override fun getResult(): ScreenAnalyticData.ScreenData? {
        return analyticData
    }

    /**
     * Unlike updateAnalyticData, this also sends an open-screen event each time it is called.
     */
    override fun showAnalyticData(searchItems: ScreenAnalyticData.ScreenData) {
        analyticData = searchItems
        itemViewClickedListener.setItemSource(searchItems)
        analyticManager.sendOpenScreen(searchItems)
    }

    override fun showError(error: String) {
        ToastHelper.error(requireContext(), error).show()
    }

    override fun showProgress() {
        // Rows are removed before the loader shows, so stale results never sit behind it.
        rowsAdapter.clear()
        loadingView.value.visibility = View.VISIBLE
    }

    override fun showSearchGroups(query: String, searchGroups: List<SearchGroup>) {
        if (rowsAdapter.size() > 0) {
            // Keeps row 0, the tab row, and drops the rows after it. With only one row, nothing is
            // removed.
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }

        searchGroups.asSequence().forEach { searchGroup: SearchGroup ->
            val gridItemPresenter = ArrayObjectAdapter(cardPresenterSelector)
            val header = HeaderItem(-1L, searchGroup.title)
            var items: List<Any?> = searchGroup.contentItems.map { it.item }

            // At most 20 items are shown, followed by a link to the whole group
            if (searchGroup.hasNext) {
                items = items + buildGroupItems(searchGroup)
            } else if (items.size > 20) {
                items = items.subList(0, 20) + buildGroupItems(searchGroup)
            }

            gridItemPresenter.addAll(0, items)

            // The GroupRow class makes the selector use groupRowPresenter, which shows the header.
            // Every group row shares id 103.
            val row: ListRow = GroupRow(
                103L,
                header,
                gridItemPresenter
            )
            // Rows are appended in the order the groups arrive.
            rowsAdapter.add(rowsAdapter.size(), row)
        }

        searchQuery = query
    }

    override fun hideProgress() {
        loadingView.value.visibility = View.GONE
    }

    override fun openKaraoke(karaokeItem: KaraokeItem) {
        router.openKaraoke(karaokeItem)
    }

    /** Replaces the shown card of this karaoke item (same id) in every row with the given copy. */
    override fun updateKaraokeItem(item: KaraokeItem) {
        // Rows that are not a ListRow backed by an ArrayObjectAdapter are skipped. Every match is
        // replaced, so an item shown in several rows is updated in each.
        for (rowIndex in 0 until rowsAdapter.size()) {
            val adapter = (rowsAdapter.get(rowIndex) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
            for (index in 0 until adapter.size()) {
                val shown = adapter.get(index)
                if (shown is KaraokeItem && shown.id == item.id) adapter.replace(index, item)
            }
        }
    }

    override fun updatePurchasedItem(purchaseOption: PurchaseOption) {
        // With a purchase row (id 101) present, row 0 is updated; otherwise row 1 is. A missing
        // row, or one of another type, ends the call without changes.
        if (hasPurchaseRow()) {
            val targetAdapter = (rowsAdapter.getItemOrNull(DEFAULT_INDEX) as? ListRow)
                ?.adapter as? ArrayObjectAdapter ?: return
            targetAdapter.updatePurchasedItem(purchaseOption)
        } else {
            val targetAdapter = (rowsAdapter.getItemOrNull(1) as? ListRow)
                ?.adapter as? ArrayObjectAdapter ?: return
            targetAdapter.updatePurchasedItem(purchaseOption)
        }
    }

    override fun updateAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        this.analyticData = analyticData
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context: Context = requireContext()

        // Idle orb: berlin for the accent and open states, white when closed. The listening colors
        // below reverse this.
        val accentColor = ContextCompat.getColor(context, R.color.berlin)
        val normalOpenColor = ContextCompat.getColor(context, R.color.berlin)
        val normalClosedColor = ContextCompat.getColor(context, R.color.white)

        setSearchAffordanceColors(
            SearchOrbView.Colors(
                accentColor,
                normalOpenColor,
                normalClosedColor
            )
        )

        val accentColorListening = ContextCompat.getColor(context, R.color.white)
        val normalOpenColorListening = ContextCompat.getColor(context, R.color.white)
        val normalClosedColorListening = ContextCompat.getColor(context, R.color.berlin)

        setSearchAffordanceColorsInListening(
            SearchOrbView.Colors(
                accentColorListening,
                normalOpenColorListening,
                normalClosedColorListening
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the found component is not a ScreenComponentImpl. Each
        // provider result is checked with requireNonNull, so a null dependency fails right here
        // with that message.
        val component = findComponent(this) as AppComponent.ScreenComponentImpl
        val app = component.appComponent
        val screen = component.screenComponentImpl

        // analyticManager must be set before showAnalyticData can send events.
        analyticManager = Objects.requireNonNull(
            app.analyticsComponent.provideAnalyticEventSender(),
            "Cannot return null from a non-@Nullable component method"
        )

        val searchApi = Objects.requireNonNull(
            app.apiComponent.provideSearchApi(),
            "Cannot return null from a non-@Nullable component method"
        )
        val rxSchedulers = Objects.requireNonNull(
            app.utilsComponent.provideRxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
        )
        val errorMessageResolver = Objects.requireNonNull(
            app.coreComponent.provideErrorMessageResolver(),
            "Cannot return null from a non-@Nullable component method"
        )
        val androidRouter = Objects.requireNonNull(
            app.routerComponent.provideAndroidRouter(),
            "Cannot return null from a non-@Nullable component method"
        )
        val analyticEventSender = Objects.requireNonNull(
            app.analyticsComponent.provideAnalyticEventSender(),
            "Cannot return null from a non-@Nullable component method"
        )
        val sessionStore = Objects.requireNonNull(
            app.coreComponent.provideSessionStore(),
            "Cannot return null from a non-@Nullable component method"
        )
        val resMgr = Objects.requireNonNull(
            app.coreComponent.provideResMgr(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The presenter is built directly from these dependencies, before super.onCreate runs.
        searchPresenter = SearchPresenter(
            searchApi,
            rxSchedulers,
            errorMessageResolver,
            androidRouter,
            analyticEventSender,
            sessionStore,
            resMgr
        )

        itemViewClickedListener = screen.contentClickHandler()

        epgCardPresenter = AppComponent.epgCardPresenter(app)
        channelCardPresenter = AppComponent.channelCardPresenter(app)

        cardPresenterSelector = screen.cardPresenterSelector()

        router = screen.routerProvider.get()

        Objects.requireNonNull(
            app.utilsComponent.provideRxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
        )
        uiCalculator = Objects.requireNonNull(
            app.uiComponent.provideLayoutDataCalculator(),
            "Cannot return null from a non-@Nullable component method"
        )
        // Every lateinit member used later is assigned above this line, so anything the superclass
        // runs during onCreate can read them.
        super.onCreate(savedInstanceState)

        // Read after super.onCreate, from the calculator assigned above.
        columnCount = uiCalculator.uiData.columnCount

        // Init adapters and click handlers
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            // With no recognizer on the device, an empty callback is installed in place of the
            // system SpeechRecognizer.
            setSpeechRecognitionCallback { }
        }

        // Set back into the intent by onSearchQuerySubmit, so this reads the tab chosen at the
        // last submit.
        tabName = requireActivity().getStringExtra("EXTRA_TAB_NAME", "")

        // Card presenters are looked up by item class; epg, channel, service and tab items each
        // get their own.
        cardPresenterSelector.presenterCache[Epg::class.java] = epgCardPresenter
        cardPresenterSelector.presenterCache[Channel::class.java] = channelCardPresenter

        val multiPresenter = MultiCardPresenter(requireContext(), 1)
        cardPresenterSelector.presenterCache[Service::class.java] = multiPresenter

        val tabsPresenter = TabsModel(requireContext())
        cardPresenterSelector.presenterCache[TabsModel.TabItem::class.java] = tabsPresenter

        // Fallback row presenter for any row class not mapped below.
        val contentRowPresenter = ShelfRowPresenter(2, false)
        rowClassPresenterSelector = ClassPresenterSelector(contentRowPresenter)

        // Applies columnCount to the grid on every bind, so the column count follows the
        // calculator's layout data.
        val bannerRowPresenter = object : VerticalGridRowPresenter(2, false, true) {
            override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder?, item: Any?) {
                super.onBindRowViewHolder(viewHolder, item)
                (viewHolder as? VerticalGridRowPresenter.ViewHolder)?.o?.setNumColumns(columnCount)
            }
        }
        bannerRowPresenter.headerPresenter = RowHeaderPresenter()
        bannerRowPresenter.h = 0
        bannerRowPresenter.i = uiCalculator.uiData.horizontalSpacing
        bannerRowPresenter.k = uiCalculator.uiData.verticalSpacing

        // PlaceholderRow instances get the grid presenter instead of a shelf.
        rowClassPresenterSelector.rowPresenterMap[PlaceholderRow::class.java] = bannerRowPresenter

        val tabRowPresenter = TabRowPresenter()
        rowClassPresenterSelector.presenterMap[TabsModel.TabItem::class.java] = tabRowPresenter

        val groupRowPresenter = ShelfRowPresenter(2, false)
        groupRowPresenter.headerPresenter = RowHeaderPresenter()
        // Group rows show their title through a header presenter; banner rows below have none.
        rowClassPresenterSelector.rowPresenterMap[GroupRow::class.java] = groupRowPresenter

        val bannerHeaderRowPresenter = BannerCornerPresenter(requireContext(), 0, 1.03f)
        bannerHeaderRowPresenter.headerPresenter = null
        rowClassPresenterSelector.rowPresenterMap[BannerRow::class.java] = bannerHeaderRowPresenter

        // All rows go through this adapter, which getResultsAdapter hands to the search fragment.
        rowsAdapter = ArrayObjectAdapter(rowClassPresenterSelector)

        setSearchResultProvider(this)
        setOnItemViewClickedListener(itemViewClickedListener)

        // Realigns on every selection change, but queries the presenter only when a different tab
        // in the TabsRow gets focus.
        setOnItemViewSelectedListener(OnItemViewSelectedListener { _, item, _, row ->
            updateRowAlignment(row)
            if (row is TabsRow && item is TabsModel.TabItem && item != selectedTab) {
                selectedTab = item
                searchPresenter.onGroupItemSelected(item)
            }
        })

        // Returns true when the click is handled here and false for every other item. Any click
        // first sends search analytics and sets the presenter's karaokeItem only for a karaoke
        // item with no usageModel, clearing it otherwise.
        itemViewClickedListener.clickFilter = { item: Any ->
            searchPresenter.sendSearchAnalytics()
            searchPresenter.karaokeItem =
                if (item is KaraokeItem && item.usageModel == null) item else null
            if (item is SearchNextGroupItem) {
                // A "next group" card jumps to the tab with the same title in row 0.
                val searchIndex = searchPresenter.indexOfGroupByTitle(item.title)
                this.getRowsSupportFragment().setSelectedPosition(
                    DEFAULT_INDEX,
                    false,
                    ListRowPresenter.SelectItemViewHolderTask(searchIndex)
                )
                true
            } else if (item is TargetCollection) {
                    // A collection with no title is looked up by an empty title.
                    searchPresenter.indexOfGroupByTitle(item.title ?: "").let { searchIndex ->
                        this.getRowsSupportFragment().setSelectedPosition(
                            DEFAULT_INDEX,
                            false,
                            ListRowPresenter.SelectItemViewHolderTask(searchIndex)
                        )
                    }
                true
            } else false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // These ids belong to leanback's own search bar layout; if it is missing, no listeners are
        // attached.
        val searchToolbar = view?.findViewById<SearchBar?>(R.id.lb_search_bar)
        searchToolbar?.let { bar: SearchBar ->
            bar.findViewById<View?>(R.id.lb_search_bar_speech_orb)
                ?.setOnClickListener { bar.startRecognition() }

            bar.setSearchBarListener(object : SearchBar.SearchBarListener {
                override fun onSearchQueryChange(searchQuery: String) {
                    searchPresenter.search(searchQuery)
                }

                // Also writes the query and selected tab into the activity intent, where the
                // binder reads "EXTRA_QUERY" and onCreate reads "EXTRA_TAB_NAME".
                override fun onSearchQuerySubmit(searchQuery: String) {
                    searchPresenter.search(searchQuery)

                    // Put last query and tab name in intent
                    requireActivity().intent.run {
                        putExtra("EXTRA_QUERY", searchQuery)
                        putExtra(
                            "EXTRA_TAB_NAME",
                            selectedTab?.text
                        )
                    }
                }

                override fun onKeyboardDismiss(p0: String) {
                    // Gives focus back to the fragment's view 200 ms after the keyboard closes.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { view?.requestFocus() }
                    , 200L)
                }
            })
        }

        return view
    }

    override fun onDestroyView() {
        // Click state and card loading are reset before the view goes away, and posted callbacks
        // on the view's handler are dropped.
        itemViewClickedListener.resetClickState()
        channelCardPresenter.cancelAllLoading()
        view?.handler?.removeCallbacksAndMessages(null)
        // Analytics are sent only when the presenter holds a non-empty query.
        if (!searchPresenter.searchQuery.isNullOrEmpty()) {
            searchPresenter.sendSearchAnalytics()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // With no view holder for the selected position, row is null and updateRowAlignment falls
        // to the default offset.
        val presenterViewHolder: RowPresenter.ViewHolder? =
            this.getRowsSupportFragment().getRowViewHolder(this.getRowsSupportFragment().selectedPosition)

        this.updateRowAlignment(presenterViewHolder?.row)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Paired with onViewCreated, which reads it back, or sets null when there is no saved
        // state.
        outState.putString("EXTRA_QUERY", searchQuery)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchQuery = savedInstanceState?.getString("EXTRA_QUERY")
    }

    override fun getResultsAdapter(): ObjectAdapter? = rowsAdapter

    override fun retryConnectionClicked() {
        // Shows the current results again, then reruns the stored query at row index 0.
        searchPresenter.showCurrentResults()
        searchQuery?.let { query: String ->
            searchPresenter.searchAt(query, DEFAULT_INDEX)
        }
    }

    // SearchView
    @SuppressLint("RestrictedApi")
    override fun showSearchMessage(message: String) {
        // When the message differs from searchQuery, all rows are replaced by one no-results row
        // at index 0; its EmptyRowPresenter is what updateRowAlignment checks for. The message is
        // then stored as searchQuery.
        if (message != searchQuery) {
            rowsAdapter.clear()
            selectedTab = null
            val errorMessageString = getString(R.string.search_no_results_title)
            rowsAdapter.add(
                DEFAULT_INDEX, ListRow(
                    HeaderItem(-1L, errorMessageString),
                    ArrayObjectAdapter(EmptyRowPresenter())
                )
            )
            searchQuery = message
        }
    }

    /**
     * Scans every ListRow for id 101. Returns false for an empty adapter or when no row matches.
     */
    fun hasPurchaseRow(): Boolean {
        val rowCount = rowsAdapter.size()
        if (rowCount > 0) {
            val rows = (0 until rowCount).asSequence()
                .filter { rowsAdapter.get(it) is ListRow }
                .map { rowsAdapter.get(it) as Row }
                .toList()
            rows.forEach { row ->
                if (row.id == 101L) return true
            }
        }

        return false
    }

    fun setRowAlignmentOffset(offset: Float) {
        // The offset is truncated to whole pixels.
        getRowsSupportFragment().verticalGridView.itemAlignmentOffset = offset.toInt()
    }

    fun buildGroupItems(searchGroup: SearchGroup): List<Serializable> {
        // Groups that contain collections end with a collection link, and others end with a "next
        // group" card; clickFilter maps both back to a tab by title.
        return if (searchGroup.contentTypes.contains(ContentType.COLLECTION)) {
            listOf(TargetCollection(TargetLink.CollectionItem(), searchGroup.title))
        } else {
            listOf(SearchNextGroupItem(searchGroup.title))
        }
    }

    companion object {
    /**
     * Row index of the tab row, or of the no-results row.
     */
    const val DEFAULT_INDEX = 0
    }

    /**
     * Separate classes let ClassPresenterSelector pick a presenter by row class.
     */
    class TabsRow(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : ListRow(id, header, adapter)
    class GroupRow(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : ListRow(id, header, adapter)
    /**
     * Mapped to the grid presenter in onCreate.
     */
    class PlaceholderRow(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : ListRow(id, header, adapter)
}
