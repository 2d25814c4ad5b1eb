/*
 * Routes Leanback item-selection callbacks to handling for one of thirteen fragment types, picked
 * by an integer tag fixed when the listener is built. Each public constructor pairs one fragment
 * class with a tag from 0 to 12. onItemSelected walks a nested chain of tag tests, casts the
 * stored fragment back to its class and runs that fragment's branch. The branches adjust row and
 * item alignment offsets, send focus analytics, switch tabs, or ask for the next page when focus
 * nears the end of an adapter. Some branches keep state on the fragment or its presenter between
 * calls, such as lastSelectedItem, selectedTab and load flags that are cleared before a page
 * request is made.
 */
package tv.ui.rowlisteners

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import app.analytics3.BlockFocusEventFactory
import app.analytic.data.BlockFocusRequestData
import app.analytic.data.ScreenAnalyticData
import app.cards2.CollectionItemSelectedAction
import app.cards2.CollectionItemRefreshAction
import app.mapper.ResponseMapper
import app.media.rows.HeaderMediaBlockRowBase
import app.media.rows.MediaBlockHeaderItem
import app.media.rows.PromoMediaBlockRow
import app.media.rows.VodMediaBlockRow
import mediaitem.list.rx.MediaItemListConsumer
import app.mediaposition.handlers.MediaPositionListConsumer
import app.mycollection2.MyCollectionResultConsumer
import app.purchase.transformer.CardFocusRunnable
import app.reminders.RemindersListCallback
import app.rx.ioToMain
import app.tabs.card.TabsModel
import ui.service.items.TransformerTitleBlockItem
import app.ui.cards.CollectionTitleBlockItem
import app.ui.support.indexOfFirstItem
import com.tordaria.zabava.ui.mediaitem.collection.view.MediaItemCollectionFragment
import com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentFragment
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment
import com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment
import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment
import com.tordaria.zabava.ui.purchase.purchaseoptions.view.PurchaseOptionsFragment
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment
import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment
import com.tordaria.zabava.ui.settings.SettingsItem
import com.tordaria.zabava.ui.settings.view.SettingsFragment
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleMap
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockMediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tw.R
import kotlin.collections.firstOrNull

/**
 * Item selection listener shared by several fragments; [viewType] tells which fragment it serves.
 */
class FragmentRowItemListener private constructor(viewType: Int, fragment: Any) : OnItemViewSelectedListener {

    /**
     * Tag that picks the branch in onItemSelected. The constructor is private, so only the tags 0
     * to 12 set by the public constructors can occur. Any tag other than 0 to 11 reaches the
     * SettingsFragment branch.
     */
    val viewType: Int
    /**
     * Stored as Any and cast back in each branch. The cast must match the class that the tag's
     * constructor accepted, or it throws ClassCastException, so tags and branches have to change
     * together.
     */
    val fragment: Any

    init {
        this.viewType = viewType
        this.fragment = fragment
    }

    /**
     * Each secondary constructor fixes the tag for one fragment class. Adding a fragment type
     * needs a new tag here and a matching branch in onItemSelected.
     */
    constructor(fragment: MediaItemCollectionFragment) : this(0, fragment)
    constructor(fragment: ExchangeContentFragment) : this(1, fragment)
    constructor(fragment: MediaItemListFragment) : this(2, fragment)
    constructor(fragment: MediaPositionListFragment) : this(3, fragment)
    constructor(fragment: MediaViewDetailsFragment) : this(4, fragment)
    constructor(fragment: MediaViewFragment) : this(5, fragment)
    constructor(fragment: MyCollectionFragment) : this(6, fragment)
    constructor(fragment: PurchaseOptionsFragment) : this(7, fragment)
    constructor(fragment: RemindersListFragment) : this(8, fragment)
    constructor(fragment: ServiceDetailsFragment) : this(9, fragment)
    constructor(fragment: ServiceListFragment) : this(10, fragment)
    constructor(fragment: EditTransformerFragment) : this(11, fragment)
    constructor(fragment: SettingsFragment) : this(12, fragment)

    /**
     * Leanback calls this whenever focus moves to an item. item, row and the view holders may be
     * null, and each branch copes with nulls differently: some check for them, and some use !! and
     * require a non-null value.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {

        // The branch for a tag sits in the else of its own test, so the code reads in reverse tag
        // order. SettingsFragment sits innermost and MediaItemCollectionFragment sits in the
        // outermost else.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType != 3) {
                        if (viewType != 4) {
                            if (viewType != 5) {
                                if (viewType != 6) {
                                    if (viewType != 7) {
                                        if (viewType != 8) {
                                            if (viewType != 9) {
                                                if (viewType != 10) {
                                                    if (viewType != 11) {
                                                        val fragment = this.fragment as SettingsFragment
                                                        // The region callback is optional and nothing
                                                        // happens when it is unset. It gets true only when
                                                        // the focused item is SettingsItem.CHANGE_REGION and
                                                        // false for any other item, including null.
                                                        val onChangeRegionSelected = fragment.currentRegionPresenter.onChangeRegionSelected
                                                        if (onChangeRegionSelected != null) {
                                                            onChangeRegionSelected.invoke(
                                                                item is SettingsItem && item == SettingsItem.CHANGE_REGION
                                                            )
                                                        }
                                                    } else {
                                                        val fragment = this.fragment as EditTransformerFragment
                                                        val rowSelectionTracker = fragment.rowSelectionTracker
                                                        // row must be null or a Row. Any other type throws
                                                        // ClassCastException here, and the same holds for
                                                        // the identical casts in the other branches.
                                                        rowSelectionTracker.applyRowPosition(row as Row?)
                                                        // Focus analytics apply only to VOD block rows. The
                                                        // header is kept only when it is a
                                                        // MediaBlockHeaderItem; otherwise it is passed on as
                                                        // null.
                                                        if (row is VodMediaBlockRow) {
                                                            val header: MediaBlockHeaderItem? = row.headerItem as? MediaBlockHeaderItem
                                                            // rowViewHolder must be non-null whenever row is a
                                                            // VodMediaBlockRow, because !! throws otherwise.
                                                            val view = rowViewHolder!!.view
                                                            var selectedPosition = -1
                                                            if (view is ListRowView) {
                                                                selectedPosition = view.gridView.selectedPosition
                                                            }
                                                            // selectedPosition stays -1 when the row view is not
                                                            // a ListRowView, and the grid reports -1 when
                                                            // nothing is selected. In both cases no event is
                                                            // sent.
                                                            if (selectedPosition != -1) {
                                                                val presenter = fragment.presenter
                                                                // An absent service gives an empty title. The path
                                                                // is still built from the same nullable service.
                                                                val serviceTitle: String = presenter.service?.title() ?: ""
                                                                presenter.viewState.sendBlockFocusData(
                                                                    BlockFocusRequestData(
                                                                        ScreenAnalyticData.Data(
                                                                            AnalyticScreenLabelTypes.MEDIA_VIEW,
                                                                            serviceTitle,
                                                                            "user/services/${presenter.service?.id}"
                                                                        ),
                                                                        BlockFocusEventFactory.createBlockFocusEvent(
                                                                            item,
                                                                            header,
                                                                            selectedPosition
                                                                        )
                                                                    )
                                                                )
                                                            }
                                                        }
                                                        // The runnable is posted to the variants container's
                                                        // message queue, so it runs on the main thread after
                                                        // the current selection callback returns rather than
                                                        // inside it.
                                                        if (item is TransformerTitleBlockItem) {
                                                            val boundCardView = fragment.titleBlockCardPresenter.boundCardView
                                                            if (boundCardView != null) {
                                                                boundCardView.variantsContainer.post(
                                                                    CardFocusRunnable(
                                                                        boundCardView,
                                                                        1
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    val fragment = this.fragment as ServiceListFragment
                                                    // The rows fragment's selected position is copied
                                                    // into the presenter on every selection, before any
                                                    // tab handling.
                                                    fragment.rowSelectionTracker.applyRowPosition(row as Row?)
                                                    fragment.presenter.selectedItemPosition = fragment.rowsSupportFragment.selectedPosition
                                                    // The presenter is told about a tab only when the
                                                    // focused TabItem differs from the one stored.
                                                    // Focusing the same tab again does nothing.
                                                    // selectedTab is updated before the call.
                                                    if (item is app.tabs.card.TabsModel.TabItem && fragment.selectedTab != item) {
                                                        fragment.selectedTab = item
                                                        fragment.presenter.selectItem(item, false)
                                                    }
                                                }
                                            } else {
                                                // Works like the EditTransformerFragment analytics
                                                // path, but for any non-null row rather than only
                                                // VOD rows. It reads presenter.service without a
                                                // null check, so the service must be set by the time
                                                // rows are selectable.
                                                val fragment = this.fragment as ServiceDetailsFragment
                                                // A null row is ignored. A non-null row must be a
                                                // Row.
                                                if (row != null) {
                                                    val header = (row as Row).headerItem as? MediaBlockHeaderItem
                                                    val view = rowViewHolder!!.view
                                                    var selectedPosition = -1
                                                    if (view is ListRowView) {
                                                        selectedPosition = view.gridView.selectedPosition
                                                    }
                                                    if (selectedPosition != -1) {
                                                        val presenter = fragment.presenter
                                                        presenter.viewState.sendBlockFocusData(
                                                            BlockFocusRequestData(
                                                                ScreenAnalyticData.Data(
                                                                    AnalyticScreenLabelTypes.MEDIA_VIEW,
                                                                    presenter.service.title(),
                                                                    "user/services/${presenter.service.id}"
                                                                ),
                                                                BlockFocusEventFactory.createBlockFocusEvent(
                                                                    item,
                                                                    header,
                                                                    selectedPosition
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            val fragment = this.fragment as RemindersListFragment
                                            // indexOf gives 0 only for the first row of
                                            // rowsAdapter. Any other row, and a row not in the
                                            // adapter (index -1), gets the grid alignment offset.
                                            if (fragment.rowsAdapter.indexOf(row) == 0) {
                                                val dimension = fragment.requireContext().resources
                                                    .getDimension(R.dimen.all_services_base_row_align_top)
                                                fragment.rowsSupportFragment.verticalGridView.setItemAlignmentOffset(dimension.toInt())
                                            } else {
                                                val dimension = fragment.requireContext().resources
                                                    .getDimension(R.dimen.all_services_grid_row_align_top)
                                                fragment.rowsSupportFragment.verticalGridView.setItemAlignmentOffset(dimension.toInt())
                                            }
                                            if (item != null) {
                                                // Worked example: 30 items and columnCount 5 give a
                                                // threshold of 30 - 10 = 20, so focusing index 20 or
                                                // higher asks for more. When the adapter holds fewer
                                                // than two rows of items, the threshold is negative,
                                                // so every non-null item meets it, including one not
                                                // found (-1). columnCount.value must hold an Int or
                                                // the cast throws.
                                                val index = fragment.collectionAdapter.indexOf(item)
                                                // Requests the next page once the selection reaches the last two rows
                                                if (index >= fragment.collectionAdapter.size() - (fragment.columnCount.value as Int) * 2) {
                                                    val presenter = fragment.presenter
                                                    val itemsCount = fragment.collectionAdapter.size()
                                                    // isLoaded works as a guard. It is cleared before
                                                    // the request, so later selections start no second
                                                    // request until it is set true again. The request
                                                    // starts at itemsCount, with 30 as the page size
                                                    // argument.
                                                    if (presenter.isLoaded) {
                                                        presenter.isLoaded = false
                                                        val disposable = presenter.interactor
                                                            .getRemindersList(presenter.findContentType(presenter.currentFilter), itemsCount, 30)
                                                            .ioToMain(presenter.schedulers)
                                                            .subscribe(RemindersListCallback(presenter, 6), RemindersListCallback(presenter, 7))
                                                        // The subscription is kept in presenter.disposables
                                                        // so it can be disposed along with the presenter's
                                                        // other subscriptions.
                                                        presenter.disposables.add(disposable)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        val fragment = this.fragment as PurchaseOptionsFragment
                                        fragment.rowSelectionTracker.applyRowPosition(row as Row?)
                                        // As in the service list, a tab switch is forwarded only
                                        // when a different TabItem gains focus, and selectedTab is
                                        // updated first.
                                        if (item is app.tabs.card.TabsModel.TabItem && fragment.selectedTab != item) {
                                            fragment.selectedTab = item
                                            fragment.presenter.onTabSelected(item)
                                        }
                                    }
                                } else {
                                    val fragment = this.fragment as MyCollectionFragment
                                    // Row alignment is updated on every selection, before and
                                    // separately from the paging check.
                                    fragment.updateRowAlignment(row)
                                    if (item != null) {
                                        // Paging is considered only past the first row. The index
                                        // must exceed mediaItemColumnsCount, so with 4 columns,
                                        // indexes 0 to 4 never trigger it. With 4 columns and 20
                                        // items, a load starts at index 12 or later.
                                        if (fragment.collectionAdapter.indexOf(item) > fragment.uiCalculator.uiData.mediaItemColumnsCount) {
                                            val index = fragment.collectionAdapter.indexOf(item)
                                            if (index >= fragment.collectionAdapter.size() - fragment.uiCalculator.uiData.mediaItemColumnsCount * 2) {
                                                val presenter = fragment.presenter
                                                val itemsCount = fragment.collectionAdapter.size()
                                                // canLoadMore is cleared before the request so
                                                // repeated selections near the end issue only one
                                                // page request until it is set again.
                                                if (presenter.canLoadMore) {
                                                    presenter.canLoadMore = false
                                                    val (sortBy, sortDir) = presenter.sortState
                                                    // The page holds 20 items starting at the current
                                                    // adapter size, using the presenter's content type,
                                                    // search filter and the sortBy and sortDir pair
                                                    // taken from sortState.
                                                    val itemsRequest = presenter.collectionRepository.getCollectionPage(
                                                        presenter.contentType,
                                                        20,
                                                        itemsCount,
                                                        presenter.searchFilter, sortBy,
                                                        sortDir
                                                    )
                                                    val mapper = ResponseMapper.PAYLOAD_VALUE
                                                    // The response is mapped with
                                                    // ResponseMapper.PAYLOAD_VALUE, switched from the io
                                                    // scheduler to the main one, and then passed through
                                                    // the presenter's defaults.
                                                    val mappedRequest = presenter.applyObservableDefaults(
                                                        SingleMap(itemsRequest, mapper).ioToMain(presenter.schedulers)
                                                    )
                                                    val onItemsLoaded = MyCollectionResultConsumer(presenter, 9)
                                                    // SingleDoOnSubscribe runs the consumer built with 9
                                                    // when subscription starts. The consumers built with
                                                    // 10 and 11 get the success value and the error.
                                                    val disposable = SingleDoOnSubscribe(mappedRequest, onItemsLoaded)
                                                        .subscribe(MyCollectionResultConsumer(presenter, 10), MyCollectionResultConsumer(presenter, 11))
                                                    presenter.disposables.add(disposable)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                val fragment = this.fragment as MediaViewFragment
                                val listRow = row as Row?
                                if (listRow is PromoMediaBlockRow) {
                                    val adapter = fragment.adapter as ArrayObjectAdapter
                                    val index = adapter.indexOf(listRow)
                                    val dimensionPixelSize = fragment.resources.getDimensionPixelSize(
                                        if (index == 0) R.dimen.service_window_offset_row else R.dimen.services_grid_window_offset
                                    )
                                    fragment.presenterSelector.registerPosition(PromoMediaBlockRow::class.java, dimensionPixelSize)
                                }
                                fragment.presenterSelector.applyRowPosition(listRow)
                                // In this fragment a header block row's item wraps its banner:
                                // item.item must be a Banner, and the row view must be a
                                // ListRowView, or the casts throw. The banner focus event is sent
                                // only when screen analytics data exists.
                                if (row is HeaderMediaBlockRowBase && item != null && item is MediaBlockBaseItem<*>) {
                                    val banner = item.item as Banner
                                    val selectedPosition = (rowViewHolder!!.view as ListRowView).gridView.selectedPosition
                                    val screenAnalyticData = fragment.presenter.screenAnalyticData
                                    if (screenAnalyticData != null) {
                                        fragment.analyticManager.sendBannerFocusedEvent(screenAnalyticData, banner.id, selectedPosition)
                                    }
                                }
                                // A null or non-media header still passes the PROMO test, since
                                // null differs from PROMO. Only a known position outside promo
                                // blocks produces a media view event.
                                val header = listRow?.headerItem as? MediaBlockHeaderItem
                                val view = rowViewHolder!!.view
                                var selectedPosition = -1
                                if (view is ListRowView) {
                                    selectedPosition = view.gridView.selectedPosition
                                }
                                if (selectedPosition != -1 && header?.type != MediaBlockType.PROMO) {
                                    fragment.presenter.sendMediaViewEvent(item, header, selectedPosition)
                                }
                            }
                        } else {
                            val fragment = this.fragment as MediaViewDetailsFragment
                            if (row is HeaderMediaBlockRowBase && item != null) {
                                // Here the focused item itself must be a Banner, unlike
                                // MediaViewFragment, where the banner is wrapped in a
                                // MediaBlockBaseItem.
                                val banner = item as Banner
                                val selectedPosition = (rowViewHolder!!.view as ListRowView).gridView.selectedPosition
                                val screenAnalyticData = fragment.presenter.screenAnalyticData
                                if (screenAnalyticData != null) {
                                    fragment.analyticManager.sendBannerFocusedEvent(screenAnalyticData, banner.id, selectedPosition)
                                }
                            }
                            // The media view event is sent for any Row whose view is a
                            // ListRowView. The position is passed as read, with no -1 check.
                            if (row is Row) {
                                val view = rowViewHolder!!.view
                                if (view is ListRowView) {
                                    val selectedPosition = view.gridView.selectedPosition
                                    val presenter = fragment.presenter
                                    presenter.sendMediaViewEvent(item, row.headerItem as? MediaBlockHeaderItem, selectedPosition)
                                }
                            }
                        }
                    } else {
                        val fragment = this.fragment as MediaPositionListFragment
                        // Item alignment is updated on every selection. The paging check below
                        // follows the same thresholds as MyCollectionFragment.
                        fragment.updateItemAlignment(row)
                        if (item != null) {
                            if (fragment.collectionAdapter.indexOf(item) > fragment.uiCalculator.uiData.mediaItemColumnsCount) {
                                val index = fragment.collectionAdapter.indexOf(item)
                                if (index >= fragment.collectionAdapter.size() - fragment.uiCalculator.uiData.mediaItemColumnsCount * 2) {
                                    val presenter = fragment.presenter
                                    val itemsCount = fragment.collectionAdapter.size()
                                    timber.log.Timber.Forest.d("requested to load more items, can load more: ${presenter.isAllHistory}")
                                    // isAllHistory acts as the load guard: it is cleared before
                                    // loadPage starts at the current adapter size, and the log
                                    // line records its value before the check.
                                    if (presenter.isAllHistory) {
                                        presenter.isAllHistory = false
                                        val disposable = presenter.loadPage(itemsCount)
                                            .ioToMain(presenter.schedulers)
                                            .subscribe(MediaPositionListConsumer(presenter, 7), MediaPositionListConsumer(presenter, 8))
                                        presenter.disposables.add(disposable)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val fragment = this.fragment as MediaItemListFragment
                    // indexOf gives -1 for an item not in mediaItemsAdapter, including null. -1 is
                    // below the column count, so such a selection gets the base first-row offset.
                    val index = fragment.mediaItemsAdapter.indexOf(item)
                    if (index < fragment.uiCalculator.uiData.mediaItemColumnsCount) {
                        fragment.applyItemAlignmentOffset(
                            fragment.requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top)
                        )
                    } else if (row is MediaItemListFragment.MediaItemsRow) {
                        fragment.applyItemAlignmentOffset(
                            fragment.requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top)
                        )
                    }
                    // Only MediaItem selections beyond index mediaItemColumnsCount can page. With
                    // 5 columns and 40 items, a load starts at index 30 or later, guarded by
                    // isFirstLoad.
                    if (item is MediaItem && index > fragment.uiCalculator.uiData.mediaItemColumnsCount) {
                        if (index >= fragment.mediaItemsAdapter.size() - fragment.uiCalculator.uiData.mediaItemColumnsCount * 2) {
                            val presenter = fragment.presenter
                            val itemsCount = fragment.mediaItemsAdapter.size()
                            timber.log.Timber.Forest.d("requested to load more items, can load more: ${presenter.isFirstLoad}")
                            if (presenter.isFirstLoad) {
                                presenter.isFirstLoad = false
                                val disposable = presenter.loadMediaItems(itemsCount)
                                    .ioToMain(presenter.rxSchedulersAbs)
                                    .subscribe(MediaItemListConsumer(presenter, 8), MediaItemListConsumer(presenter, 9))
                                presenter.disposables.add(disposable)
                            }
                        }
                    }
                }
            } else {
                val fragment = this.fragment as ExchangeContentFragment
                val rowOffsetRes: Int
                // The first-row offset applies only when the focused MediaItem has the same id as
                // an item in the block taken from mediaBlocks.firstOrNull(), and that block is a
                // ShelfMediaBlock. In every other case, including a null mediaView, the regular
                // row offset is used.
                if (row is VodMediaBlockRow) {
                    // The first block is read from the fragment's current mediaView on each
                    // selection, so the decision follows whatever view data is loaded at that
                    // moment.
                    val mediaBlocks = fragment.mediaView?.mediaBlocks
                    var isItemInFirstBlock = false
                    if (mediaBlocks != null && item is MediaItem) {
                        val firstBlock = mediaBlocks.firstOrNull()
                        if (firstBlock is ShelfMediaBlock) {
                            // Items are matched by media item id, not by object identity. The loop
                            // continues after a match, which leaves the result unchanged.
                            for (blockItem in firstBlock.items) {
                                if (blockItem is MediaBlockMediaItem && blockItem.mediaItem.id == item.id) {
                                    isItemInFirstBlock = true
                                }
                            }
                        }
                    }
                    rowOffsetRes = if (isItemInFirstBlock) {
                        R.dimen.media_view_first_row_offset
                    } else {
                        R.dimen.media_view_row_offset
                    }
                } else {
                    rowOffsetRes = R.dimen.media_view_row_offset
                }
                // The chosen offset is registered for VodMediaBlockRow before applyRowPosition is
                // called for the focused row. Every row type passes through applyRowPosition.
                fragment.rowsPresenterProvider.value.registerPosition(
                    VodMediaBlockRow::class.java,
                    fragment.resources.getDimensionPixelOffset(rowOffsetRes)
                )
                fragment.rowsPresenterProvider.value.applyRowPosition(row as Row?)
            }
        } else {
            val fragment = this.fragment as MediaItemCollectionFragment
            if (item is CollectionTitleBlockItem) {
                // Focusing the title block resets the title block offset to 0.
                fragment.setTitleBlockOffset(0)
            } else if (item is MediaItem) {
                val index = fragment.mediaItemsAdapter.indexOf(item)
                // First-row check: with 5 columns, indexes 0 to 4 count as the first row of items.
                if (index < fragment.columnsCount) {
                    val previousItem = fragment.lastSelectedItem
                    // Moving within the first row of items keeps the current offsets
                    if (previousItem !is MediaItem || fragment.mediaItemsAdapter.indexOf(previousItem) >= fragment.columnsCount) {
                        val titleBlockHeight = fragment.titleBlockCardPresenter.titleBlockHeight
                        var headerRowHeight = fragment.headerRowHeight
                        // The tabs row height is measured once and cached on the fragment. It is
                        // read only when the TabsRow exists and its index is below the grid's
                        // child count. Otherwise 0 is used and nothing is cached, so the next pass
                        // measures again.
                        if (headerRowHeight <= 0) {
                            val headerRowIndex = fragment.rowsAdapter.indexOfFirstItem { it is MediaItemCollectionFragment.TabsRow }
                            if (headerRowIndex >= 0 && fragment.rowsSupportFragment.verticalGridView.childCount > headerRowIndex) {
                                headerRowHeight = fragment.rowsSupportFragment.getRowViewHolder(headerRowIndex).view.height
                                fragment.headerRowHeight = headerRowHeight
                            } else {
                                headerRowHeight = 0
                            }
                        }
                        val contentHeight = titleBlockHeight + headerRowHeight
                        val offset = fragment.resources
                            .getDimensionPixelSize(R.dimen.media_item_collection_top_padding) + contentHeight
                        fragment.setTitleBlockOffset(offset)
                        // The item alignment offset is set only when focus arrives from something
                        // other than a MediaItem, such as the tabs or the title block.
                        if (fragment.lastSelectedItem !is MediaItem) {
                            fragment.setItemsAlignmentOffset(offset)
                        }
                    }
                } else {
                    val previousItem = fragment.lastSelectedItem
                    // Leaving the first row for a later one resets the title block offset to 0.
                    if (previousItem is MediaItem && fragment.mediaItemsAdapter.indexOf(previousItem) < fragment.columnsCount) {
                        fragment.setTitleBlockOffset(0)
                    }
                    // Worked example: with 5 columns and 40 items, focusing index 30 or later asks
                    // for the next page from offset 40, once canLoadMore allows it. canLoadMore is
                    // cleared first.
                    if (index >= fragment.mediaItemsAdapter.size() - fragment.columnsCount * 2) {
                        val presenter = fragment.presenter
                        val itemsCount = fragment.mediaItemsAdapter.size()
                        timber.log.Timber.Forest.d("requested to load more items, can load more: ${presenter.canLoadMore}")
                        if (presenter.canLoadMore) {
                            presenter.canLoadMore = false
                            presenter.loadTabItems(itemsCount, CollectionItemSelectedAction(presenter))
                        }
                    }
                }
            } else if (item is TabsModel.TabItem) {
                val presenter = fragment.presenter
                // tabIndex stays -1 when no tab name matches item.text, and presenter.tabs[tabIndex]
                // below then throws. The selected tab's name must be present in presenter.tabs.
                var tabIndex = -1
                var position = 0
                // The first tab whose name equals the TabItem's text gives the index.
                for (tab in presenter.tabs) {
                    if (tab.name == item.text) {
                        tabIndex = position
                        break
                    }
                    position++
                }
                // A tab change updates the filter button to show whether the new tab has any
                // filters and reloads items from offset 0 with a refresh action. Refocusing the
                // current tab skips both, but the tabs offset below is still applied.
                if (presenter.selectedTabIndex != tabIndex) {
                    presenter.selectedTabIndex = tabIndex
                    presenter.viewState.updateFilterButtonVisibility(presenter.tabs[tabIndex].filters.isNotEmpty())
                    presenter.loadTabItems(0, CollectionItemRefreshAction(presenter))
                }
                fragment.setTitleBlockOffset(fragment.titleBlockCardPresenter.tabsSelectedOffset)
            }
            // When focus moves from a media item to anything else, item alignment becomes the
            // height of the currently selected row's view plus itemsTopOffset.
            if (fragment.lastSelectedItem is MediaItem && item !is MediaItem) {
                val itemsTopOffset = fragment.itemsTopOffset
                val rowsSupportFragment = fragment.rowsSupportFragment
                fragment.setItemsAlignmentOffset(rowsSupportFragment.getRowViewHolder(rowsSupportFragment.selectedPosition).view.height + itemsTopOffset)
            }
            // Updated last, so every check above compares against the previous selection. Moving
            // it earlier would make them see the current item instead.
            fragment.lastSelectedItem = item
        }
    }
}
