/*
 * Reacts to item selection in four leanback fragments through one OnItemViewSelectedListener. Each
 * public constructor tags its fragment with a kind, and onItemSelected casts the stored fragment
 * back and runs that kind's branch. Season rows update the chosen season, and recommendation rows
 * can clear pending subscriptions. Service-details and search rows request more items once the
 * selection nears the end of what is loaded. Each paging request first checks and flips a flag on
 * its presenter, and the resulting subscription is added to that presenter's disposables.
 */
package app.mediaview3

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import app.ui.support.indexOfFirstItem
import app.search.SearchPresenterCallback
import app.cache.CallbackConsumer
import app.recommendations.ItemMatchFunction
import app.service.details.ServiceDetailsConsumer
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment
import com.tordaria.zabava.ui.playback.recommendation.view.VodRecommendationFragment
import com.tordaria.zabava.ui.search.view.SearchFragment
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment
import app.toast.RxUtils
import logging.Logger2
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Season
import app.tabs.card.TabsModel

class FragmentActionListener : OnItemViewSelectedListener {
    constructor(fragment: SeasonsFragment) : this(0, fragment)
    constructor(fragment: VodRecommendationFragment) : this(1, fragment)
    constructor(fragment: SearchFragment) : this(2, fragment)
    constructor(fragment: ServiceDetailsFragment) : this(3, fragment)

    /**
     * Kind codes are 0 seasons, 1 recommendations, 2 search and 3 service details; the casts in
     * onItemSelected rely on this pairing, so a new fragment type needs both a constructor and a
     * branch.
     */
    private constructor(kind: Int, b: Any) {
        this.concreteType = b
        this.kind = kind
    }

    val kind: Int
    val concreteType: Any

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        when (kind) {
            0 -> {
                val fragment = concreteType as SeasonsFragment
                val presenter = fragment.presenter
                // Selections that are not a Season leave the presenter's chosen season unchanged.
                if (item is Season) {
                    presenter.selectedSeason = item
                    presenter.showSeasonInfo(item)
                }
            }
            1 -> {
                val fragment = concreteType as VodRecommendationFragment
                // index is -1 when the adapter is null or nothing matches. Moving past the first
                // item stops the timer that closes the recommendations.
                val index = fragment.adapter?.indexOfFirstItem { it: Any? -> ItemMatchFunction(item).invoke(it) } ?: -1
                if (index > 0) {
                    // Clearing a CompositeDisposable disposes its current subscriptions but leaves
                    // it usable for new ones.
                    fragment.presenter.compositeDisposable.clear()
                }
            }
            3 -> {
                val fragment = concreteType as ServiceDetailsFragment
                if (item is Epg || item is MediaItem || item is Channel) {
                    // indexOf gives -1 for an absent item, and -1 passes the check below only when
                    // the adapter holds 11 items or fewer.
                    val itemIndex = fragment.compositionItemsAdapter.indexOf(item)
                    // Load more once one of the last 12 items is reached
                    if (itemIndex >= fragment.compositionItemsAdapter.size() - 12) {
                        // With 30 items, selecting any index from 18 through 29 reaches this
                        // point.
                        val presenter = fragment.getPresenter()
                        val mediaPositionCount = fragment.compositionItemsAdapter.size()
                        Logger2.log("requested to load more items, can load more: ${presenter.isPurchasing}")
                        // isPurchasing acts as the permission to load more here: it is cleared
                        // before subscribing, so later selections skip the request until something
                        // sets it true again.
                        if (presenter.isPurchasing) {
                            presenter.isPurchasing = false
                            val tmp = RxUtils.observeOnMaybe(
                                        presenter.loadServiceItems(presenter.service.id, mediaPositionCount),
                                        presenter.schedulers
                                    )
                                    .subscribe(
                                        ServiceDetailsConsumer(
                                            presenter,
                                            10
                                        ),
                                        ServiceDetailsConsumer(presenter, 11)
                                    )
                                // The subscription is kept in the presenter's disposables so it is
                                // disposed together with them.
                                presenter.disposables.add(tmp)

                        }
                    }
                }
            }
            2 -> {
                row as Row?
                val fragment = concreteType as SearchFragment
                // Row alignment is updated on every selection, before the tab and paging checks.
                fragment.updateRowAlignment(row)
                // Choosing a tab other than the current one switches groups instead of paging.
                if (item is TabsModel.TabItem && fragment.selectedTab != item) {
                    val selectedTab = item as TabsModel.TabItem
                    fragment.searchPresenter.onGroupItemSelected(selectedTab)
                    fragment.selectedTab = selectedTab
                    var searchQuery = fragment.searchQuery
                    if (searchQuery == null) {
                        searchQuery = ""
                    }
                    val tabName = selectedTab.tabName()
                    // The query and tab name are stored in the activity's intent extras, with a
                    // null query stored as an empty string.
                    val intent = fragment.requireActivity().intent
                    intent.putExtra("EXTRA_QUERY", searchQuery)
                    intent.putExtra("EXTRA_TAB_NAME", tabName)
                } else {
                    // Assumes the row is a ListRow backed by an ArrayObjectAdapter; any other row
                    // or adapter type makes these casts throw.
                    val listRow = row as ListRow
                    val objectAdapter = listRow.adapter as ArrayObjectAdapter
                    // Without a selected tab, only index size - 10 qualifies, for example 30 of
                    // 40; with a tab, any index from size - 10 through size qualifies, for example
                    // 30 to 40.
                    val index = objectAdapter.indexOf(item)
                    // Request the next page when the selection nears the end of the row
                    val b = if (fragment.selectedTab == null) {
                        (objectAdapter.size()-10) == index
                    } else {
                        val size = objectAdapter.size()
                        size - 10 <= index && index <= size
                    }
                    // Row id 101 never pages, and a null search query blocks paging.
                    if (b && listRow.id != 101L && null != fragment.searchQuery) {
                        val searchPresenter = fragment.searchPresenter
                        val size = objectAdapter.size()
                        // A request goes out only when a tab is selected; the group found by that
                        // tab's title supplies the filters and must report further results.
                        if (null != fragment.selectedTab) {
                            val tabItem = searchPresenter.findGroupByTitle(fragment.selectedTab!!.tabName())
                            if (tabItem != null &&
                                tabItem.hasNext &&
                                !searchPresenter.hasPendingQuery) {
                                // hasPendingQuery is set before subscribing so further selections
                                // in range do not issue duplicate searches.
                                searchPresenter.hasPendingQuery = true
                                // The filtered search receives the query (empty when null), the
                                // row's current size, the group's content types, media item types
                                // and child flag, and 20; results are observed through
                                // observeOnMaybe with the search interactor.
                                val x = RxUtils.observeOnMaybe(
                                         searchPresenter.router.searchWithFilters(
                                             searchPresenter.searchQuery ?: "",
                                             size,
                                             tabItem.contentTypes,
                                             tabItem.mediaItemTypes,
                                             tabItem.isChild, 20
                                         ),
                                         searchPresenter.searchInteractor
                                     )
                                      .subscribe(
                                          CallbackConsumer(searchPresenter,tabItem),
                                          SearchPresenterCallback(searchPresenter, 5)
                                      )
                                searchPresenter.disposables.add(x)
                            }
                        }
                    }
                }
            }
        }
    }
}
