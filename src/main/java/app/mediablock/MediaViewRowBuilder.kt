/*
 * Turns the blocks of a MediaView into Leanback rows and sets up the row presenters that draw
 * them. In the main path, createAdapter picks or builds a row presenter selector and gives the
 * TABS block type its own card selector. addBlockRows then walks the blocks in order and appends
 * their rows to one ArrayObjectAdapter, casting TABS blocks to TabsMediaBlock and all others to
 * ShelfMediaBlock. A tabs block yields two rows, a tab strip and a row of its first tab's items; a
 * shelf yields one row chosen by display type and block type, or none when it has no items.
 * buildRows walks the same blocks without adding to the adapter it is given, and reuses a row
 * already there whose block has the same blockId. presenterSelectors is the only mutable state and
 * must be filled before rows are built, because each card adapter takes its selector from it when
 * created.
 */
package app.mediablock

import android.content.Context
import androidx.leanback.widget.ListObjectAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridRowPresenter
import androidx.leanback.widget.ConfigurableListRowPresenter
import androidx.leanback.widget.ShelfRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.cards.ChannelCardPresenter
import app.cards.MediaItemCardPresenter
import app.leanback.presenter.ClassPresenterSelector
import app.leanback.presenter.CardPresenterSelector
import app.media.rows.MediaBlockRow as BaseMediaBlockRow
import app.media.rows.ChannelMediaBlockRow
import app.media.rows.CollectionMediaBlockRow
import app.media.rows.HeaderMediaBlockRow
import app.media.rows.HeaderSeriesRow
import app.media.rows.MediaBlockHeaderItem
import app.media.rows.PromoMediaBlockRow
import app.media.rows.SeriesMediaBlockRow
import app.media.rows.SimpleMediaBlockRow
import app.media.rows.SimpleSeriesRow
import app.media.rows.VodMediaBlockRow
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment
import java.util.EnumMap
import logging.Logger2
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.BannerSize
import ru.rt.video.app.networkdata.data.mediaview.DisplayType
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TabsMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.tw.R
import app.tabs.card.TabsModel
import app.util4.ResourceResolver
import ui.banner.BannerCornerPresenter
import ui.card2.LayoutCalculator

/**
 * Билдер списка рядов по блокам [MediaView].
 */
class MediaViewRowBuilder(val mediaView: MediaView, val cardPresenterSelector: CardPresenterSelector) {

    /**
     * Card presenter selector per block type. A type with no entry falls back to
     * cardPresenterSelector wherever rows are built. createAdapter fills only TABS, and the
     * builder inside buildRows leaves the map empty.
     */
    val presenterSelectors: MutableMap<MediaBlockType, PresenterSelector> =
        EnumMap(MediaBlockType::class.java)

    /**
     * Row over a ListObjectAdapter that createTabsRow returns for a tabs block's items. mediaBlock
     * and alternateMediaBlock are var so buildRows can swap in a newer block and keep the old one
     * while the items adapter stays as built.
     */
    class MediaBlockRow(
        override var mediaBlock: MediaBlock,
        var itemsAdapter: ListObjectAdapter,
        override var alternateMediaBlock: MediaBlock? = null
    ) : BaseMediaBlockRow(itemsAdapter)

    /**
     * Appends the rows for one block to the end of mainAdapter. Failed casts and throws from
     * first() or tabs[0] are not caught here. Example: a TABS block named "Films" with tabs A and
     * B appends a SimpleSeriesRow holding "Films", TabItem A and TabItem B, then a MediaBlockRow
     * with A's items.
     */
    fun addBlockRow(mainAdapter: ArrayObjectAdapter, mediaBlock: MediaBlock) {
        // row is null only for a shelf with no items, and then nothing is appended for the block.
        val row: BaseMediaBlockRow? = when (mediaBlock.type) {
            MediaBlockType.TABS -> {
                // Throws ClassCastException if a TABS block is not a TabsMediaBlock; addBlockRows
                // logs it and moves on.
                val tabsBlock = mediaBlock as TabsMediaBlock
                // The tab strip uses the default cardPresenterSelector; presenterSelectors[TABS]
                // is used only by the items row built in createTabsRow.
                val tabsAdapter = ArrayObjectAdapter(cardPresenterSelector)

                // add all tabs
                val tabItems = tabsBlock.tabs.map {
                    // Each TabItem shows the tab's inactiveName and carries the whole tab as data.
                    TabsModel.TabItem(text = it.inactiveName, data = it)
                }

                // tabItems.first() throws on a block with no tabs, and the cast fails unless the
                // value returned for a TabItem is a TabsModel; addBlockRows logs
                // either error and skips the block.
                val regularItem = tabsAdapter.getPresenter(tabItems.first()) as TabsModel
                // The presenter gets the full tab list before any tab item is added to the
                // adapter.
                regularItem.updateItems(tabItems)

                // block name goes before the tab items
                if (tabsBlock.name.isNotEmpty()) {
                    tabsAdapter.add(tabsBlock.name)
                }
                // Appending at size() places the tab items after the name, when a name was added.
                tabsAdapter.addAll(tabsAdapter.size(), tabItems)

                // The strip row goes into mainAdapter now, so it lands before the items row that
                // is appended after the when returns.
                mainAdapter.add(mainAdapter.size(), SimpleSeriesRow(tabsBlock, tabsAdapter, null, 0))

                // Its result becomes row and is appended right after the strip row.
                createTabsRow(tabsBlock)
            }

            else -> {
                // Any non-TABS block that is not a ShelfMediaBlock throws here and is skipped by
                // addBlockRows.
                val shelfBlock = mediaBlock as ShelfMediaBlock

                // An empty shelf gets no row, so neither a header nor an empty card list is shown.
                if (shelfBlock.items.isEmpty()) {
                    null

                } else {
                    val header = MediaBlockHeaderItem(
                        shelfBlock.name,
                        shelfBlock.type,
                        shelfBlock.abTest
                    )

                    // Per-type selector if set, otherwise the default one.
                    val cardPresenterSelector2 = presenterSelectors[shelfBlock.type]
                        ?: cardPresenterSelector
                    val adapter = ArrayObjectAdapter(cardPresenterSelector2)

                    // Cards keep the block's item order; each entry's item is added, not the entry
                    // itself.
                    shelfBlock.items.forEach { adapter.add(it.item) }

                    // only block shelves get a target card here
                    if (shelfBlock.displayType == DisplayType.BLOCK) {
                        // takeIf drops a TargetDefault, so a null or default target adds no card.
                        shelfBlock.target?.takeIf { it !is TargetDefault }?.let {
                            addTarget(adapter, shelfBlock.type, it)
                        }
                    }

                    // The row class picked in createShelfRow decides which row presenter draws
                    // this shelf.
                    createShelfRow(shelfBlock, header, adapter)
                }
            }
        }
        if (row != null) {
            mainAdapter.add(mainAdapter.size(), row)
        }
    }

    /**
     * Builds rows for every block of mediaView in order, each inside its own try, so a failing
     * block is logged and later blocks still get rows. Rows a block appended before it threw stay
     * in the adapter, as the tab strip row of a TABS block can.
     */
    fun addBlockRows(adapter: ArrayObjectAdapter) {
        mediaView.mediaBlocks.forEach { mediaBlock ->
            try {
                addBlockRow(adapter, mediaBlock)
            } catch (ex: Exception) {
                Logger2.e(ex, "addBlockRow error")
            }
        }
    }

    /**
     * The target is appended after the items, so it is the row's last card. Every block type
     * except SERVICE asks for the small card presenter.
     */
    fun addTarget(adapter: ArrayObjectAdapter, mediaBlockType: MediaBlockType, target: Target<*>) {
        target.setSmallCardPresenter(mediaBlockType != MediaBlockType.SERVICE)
        adapter.add(adapter.size(), target)
    }

    /**
     * Builds the items row for a tabs block from its first tab only; tabs[0] throws on an empty
     * tab list. Each item is added at the end of itemsAdapter.c and then reported with
     * notifyInserted(position, 1), so three items give events at positions 0, 1 and 2.
     */
    fun createTabsRow(mediaBlock: TabsMediaBlock): MediaBlockRow {
        // row with the items of the first tab
        val tab = mediaBlock.tabs[0]
        // For a TABS block this is the selector createAdapter sets; otherwise it falls back to
        // cardPresenterSelector.
        val cardPresenterSelector2 = presenterSelectors[mediaBlock.type]
            ?: cardPresenterSelector
        val itemsAdapter = ListObjectAdapter(cardPresenterSelector2)
        tab.items.forEach {
            val position = itemsAdapter.c.size
            itemsAdapter.c.add(position, it.item)
            itemsAdapter.notifyInserted(position, 1)
        }

        // alternateMediaBlock starts null; in this builder only buildRows sets it, when it reuses
        // a row.
        return MediaBlockRow(mediaBlock, itemsAdapter)
    }

    /**
     * Picks the row class from display type first, then block type. For example, CHANNELS gives
     * ChannelMediaBlockRow as a BLOCK shelf but SeriesMediaBlockRow as a LIST, and SERVICE gives
     * PromoMediaBlockRow or CollectionMediaBlockRow. The adapter is passed through unchanged, so
     * cards already added stay as they are.
     */
    private fun createShelfRow(mediaBlock: ShelfMediaBlock, header: MediaBlockHeaderItem, adapter: ArrayObjectAdapter): BaseMediaBlockRow {
        return when (mediaBlock.displayType) {
            DisplayType.BLOCK -> {
                when (mediaBlock.type) {
                    MediaBlockType.STATIC -> SimpleMediaBlockRow(mediaBlock, adapter, null, 0)

                    // PROMO shelves choose between two header rows based on their first card.
                    MediaBlockType.PROMO -> createBannerOrShelfRow(mediaBlock, header, adapter)

                    MediaBlockType.SERVICE -> PromoMediaBlockRow(mediaBlock, header, adapter, null, 0)

                    MediaBlockType.CHANNELS -> ChannelMediaBlockRow(mediaBlock, header, adapter, null, 0)

                    else -> VodMediaBlockRow(mediaBlock, header, adapter, null, 0)
                }
            }

            DisplayType.LIST -> {
                when (mediaBlock.type) {
                    MediaBlockType.CHANNELS, MediaBlockType.CONTENT, MediaBlockType.EPG_BLOCK -> {
                        SeriesMediaBlockRow(mediaBlock, header, adapter, null, 0)
                    }

                    MediaBlockType.SERVICE -> {
                        CollectionMediaBlockRow(mediaBlock, header, adapter, null, 0)
                    }
                    else -> {
                        VodMediaBlockRow(mediaBlock, header, adapter, null, 0)
                    }
                }
            }
        }
    }

    /**
     * Chooses a header row from the first card alone. A Banner of size STRETCHING gives
     * HeaderSeriesRow; a different size, a non-Banner first item or an empty list gives
     * HeaderMediaBlockRow, because firstItem is then null or its size differs.
     */
    fun createBannerOrShelfRow(mediaBlock: ShelfMediaBlock, header: MediaBlockHeaderItem, adapter: ObjectAdapter): BaseMediaBlockRow {
        val firstItem = mediaBlock.items.firstOrNull()?.item as? Banner
        return if (firstItem?.size == BannerSize.STRETCHING) {
            HeaderSeriesRow(mediaBlock, header, adapter, null, 0)
        } else {
            HeaderMediaBlockRow(mediaBlock, header, adapter, null, 0)
        }
    }

    companion object {

        /**
         * Builds the row list for mediaView without adding anything to mainAdapter, which is only
         * searched for rows to reuse. There is no try here, so a failed cast or a TABS block
         * without tabs throws out of the whole call. Output keeps block order: a tabs block gives
         * its strip row then its items row, and a shelf gives one row or, when empty, nothing.
         */
        fun buildRows(
            mediaView: MediaView,
            cardPresenterSelector: CardPresenterSelector,
            mainAdapter: ArrayObjectAdapter
        ): List<BaseMediaBlockRow> {
            // This builder's presenterSelectors is never filled, so every lookup through it falls
            // back to cardPresenterSelector.
            val rowBuilder = MediaViewRowBuilder(mediaView, cardPresenterSelector)

            // Nullable so empty shelves can add null; filterNotNull drops those at the end.
            val presenters = mutableListOf<BaseMediaBlockRow?>()
            rowBuilder.mediaView.mediaBlocks.forEach { mediaBlock ->
                when (mediaBlock.type) {
                    MediaBlockType.TABS -> {
                        val tabsBlock = mediaBlock as TabsMediaBlock
                        val tabsAdapter = ArrayObjectAdapter(rowBuilder.cardPresenterSelector)

                        // add all tabs
                        val tabItems = tabsBlock.tabs.map {
                            TabsModel.TabItem(text = it.inactiveName, data = it)
                        }

                        val regularItem = tabsAdapter.getPresenter(tabItems.first()) as TabsModel
                        regularItem.updateItems(tabItems)

                        // block name goes before the tab items
                        if (tabsBlock.name.isNotEmpty()) {
                            tabsAdapter.add(tabsBlock.name)
                        }
                        tabsAdapter.addAll(tabsAdapter.size(), tabItems)

                        // A new strip row is made on every call; only the items row can be reused.
                        presenters.add(SimpleSeriesRow(tabsBlock, tabsAdapter, null, 0))

                        // Reuse matches a MediaBlockRow in mainAdapter with the same blockId, so
                        // each TABS block picks up only its own row.
                        val existingTabsRow = (0 until mainAdapter.size())
                            .firstOrNull { position ->
                                val row = mainAdapter.get(position)
                                row is MediaBlockRow && row.mediaBlock.blockId == tabsBlock.blockId
                            }
                            ?.let { mainAdapter.get(it) }
                            as? MediaBlockRow

                        val tabsRow = if (existingTabsRow != null) {
                            // On reuse the old block moves to alternateMediaBlock and the new one
                            // becomes mediaBlock. The row's itemsAdapter is not rebuilt, so it
                            // keeps the items it was built with.
                            existingTabsRow.alternateMediaBlock = existingTabsRow.mediaBlock
                            existingTabsRow.mediaBlock = tabsBlock
                            existingTabsRow
                        } else {
                            rowBuilder.createTabsRow(mediaBlock = tabsBlock)
                        }
                        presenters.add(tabsRow)
                    }

                    else -> {
                        val shelfBlock = mediaBlock as ShelfMediaBlock
                        val header = MediaBlockHeaderItem(
                            shelfBlock.name,
                            shelfBlock.type,
                            shelfBlock.abTest
                        )

                        // This header and adapter are used only when no existing row is reused
                        // below.
                        val cardPresenterSelector2 = rowBuilder.presenterSelectors[shelfBlock.type]
                            ?: rowBuilder.cardPresenterSelector
                        val adapter = ArrayObjectAdapter(cardPresenterSelector2)

                        val shelfRow = if (shelfBlock.items.isNotEmpty()) {

                            // Any BaseMediaBlockRow counts, whatever its class, and the first
                            // position with the same blockId wins.
                            val existingMediaBlockRow = (0 until mainAdapter.size())
                                .firstOrNull { position ->
                                    val row = mainAdapter.get(position)
                                    row is BaseMediaBlockRow && row.mediaBlock.blockId == shelfBlock.blockId
                                }
                                ?.let { mainAdapter.get(it) }
                                as? BaseMediaBlockRow

                            if (existingMediaBlockRow != null) {
                                // Reuse keeps the old row's class and adapter as they are; only
                                // the blocks are swapped.
                                existingMediaBlockRow.alternateMediaBlock = existingMediaBlockRow.mediaBlock
                                existingMediaBlockRow.mediaBlock = shelfBlock
                                existingMediaBlockRow

                            } else {
                                shelfBlock.items.forEach { adapter.add(it.item) }

                                // Unlike addBlockRow, a non-default target is added here whatever
                                // the display type.
                                shelfBlock.target?.takeIf { it !is TargetDefault }?.let {
                                    rowBuilder.addTarget(adapter, shelfBlock.type, it)
                                }

                                rowBuilder.createShelfRow(shelfBlock, header, adapter)
                            }
                        } else null
                        // null for an empty shelf.
                        presenters.add(shelfRow)
                    }
                }
            }

            return presenters.filterNotNull()
        }

        /**
         * Maps row classes to the row presenters that draw them, with ShelfRowPresenter(2, false)
         * passed to the constructor as the default. It writes two maps of ClassPresenterSelector:
         * the local addPresenter writes rowPresenterMap, and direct put calls write presenterMap.
         */
        fun createPresenterSelector(
            activityContext: Context,
            uiCalculator: LayoutCalculator
        ): ClassPresenterSelector {

            fun ClassPresenterSelector.addPresenter(
                itemClass: Class<*>, presenter: Presenter
            ) {
                // The class cast is unchecked at run time because of type erasure, but the
                // presenter cast throws ClassCastException for a Presenter that is not a
                // RowPresenter.
                rowPresenterMap.put(itemClass as Class<out androidx.leanback.widget.Row>, presenter as androidx.leanback.widget.RowPresenter)
            }

            val presenterSelector = ClassPresenterSelector(ShelfRowPresenter(2, false))

            val shelfContentAlignment = 4
            presenterSelector.addPresenter(
                PromoMediaBlockRow::class.java, ShelfRowPresenter(shelfContentAlignment, false)
            )

            val imageCardViewContentAlignment = 0
            // SimpleSeriesRow is registered twice: here in presenterMap with ShelfRowPresenter, and later in
            // rowPresenterMap with TabsRowPresenter.
            presenterSelector.presenterMap.put(
                SimpleSeriesRow::class.java, ShelfRowPresenter(imageCardViewContentAlignment, false)
            )

            presenterSelector.addPresenter(
                MediaBlockRow::class.java, ConfigurableListRowPresenter(0, false)
            )
            presenterSelector.addPresenter(
                HeaderMediaBlockRow::class.java, BannerCornerPresenter(activityContext, 0, 1.0f)
            )
            val brandShelfAlignment = 1
            presenterSelector.addPresenter(
                CollectionMediaBlockRow::class.java, VerticalGridRowPresenter(
                    brandShelfAlignment, false, false
                ).apply {
                    p = true
                    o = true
                    // Values are read from uiCalculator.uiData once, when the selector is built.
                    g = uiCalculator.uiData.serviceColumnsCount.value
                    i = uiCalculator.uiData.serviceRowPadding.value
                    k = uiCalculator.uiData.serviceRowCardsOffset.value
                }
            )

            val mediaBlockShelfAlignment = 1
            presenterSelector.addPresenter(
                SeriesMediaBlockRow::class.java, VerticalGridRowPresenter(
                    mediaBlockShelfAlignment, false, false
                ).apply {
                    p = true
                    o = true
                    g = uiCalculator.uiData.mediaItemColumnsCount
                    i = uiCalculator.uiData.mediaItemRowPadding
                    k = uiCalculator.uiData.mediaItemRowSpacing
                }
            )

            presenterSelector.presenterMap.put(
                HeaderSeriesRow::class.java, BannerCornerPresenter(activityContext, 0, 1.03f)
            )

            presenterSelector.addPresenter(
                ChannelMediaBlockRow::class.java,
                ConfigurableListRowPresenter(2, true).apply {
                    // Comes from an integer resource, so it follows the resource configuration of
                    // activityContext.
                    e = activityContext.resources.getInteger(R.integer.child_shelf_number_row)
                }
            )

            presenterSelector.addPresenter(
                SimpleSeriesRow::class.java, TabsRowPresenter().apply {
                    b = null
                    h = false
                }
            )

            val simpleMediaBlockRowAlignment = 3
            presenterSelector.addPresenter(
                SimpleMediaBlockRow::class.java, ConfigurableListRowPresenter(simpleMediaBlockRowAlignment, false)
            )

            presenterSelector.addPresenter(
                ServiceListFragment.ServiceRowPresenter::class.java, ServiceListRowPresenter().apply {
                    b = null
                    h = false
                }
            )

            return presenterSelector
        }

        /**
         * Builds and fills the main row adapter in one call. A non-null
         * customChannelPresenterSelector replaces the whole row selector, and
         * createPresenterSelector is then not called. Only TABS gets the extra card selector, so
         * it is used only for the items of a tabs block's first tab; every other row uses
         * cardPresenterSelector.
         */
        fun createAdapter(
            activityContext: Context,
            mediaView: MediaView,
            cardPresenterSelector: CardPresenterSelector,
            channelCardPresenterForCustomSelector: ChannelCardPresenter,
            resourceResolver: ResourceResolver,
            uiCalculator: LayoutCalculator,
            customChannelPresenterSelector: ClassPresenterSelector? = null,
        ): ObjectAdapter {
            val mainAdapter =
                ArrayObjectAdapter(customChannelPresenterSelector ?: createPresenterSelector(activityContext, uiCalculator))

            val rowBuilder = MediaViewRowBuilder(mediaView, cardPresenterSelector).apply {
                presenterSelectors[MediaBlockType.TABS] = CardPresenterSelector(
                    activityContext,
                    channelCardPresenterForCustomSelector,
                    resourceResolver,
                    uiCalculator
                ).apply {
                    // Stores under MediaItem::class.java in presenterCache a
                    // MediaItemCardPresenter built with ImdbRatingCardMapper as buildExtrasFunc.
                    presenterCache.put(MediaItem::class.java, MediaItemCardPresenter(activityContext, uiCalculator, buildExtrasFunc = ImdbRatingCardMapper))
                }
            }

            // Rows are appended in block order; a block that throws is logged and skipped.
            rowBuilder.addBlockRows(mainAdapter)

            return mainAdapter
        }

    }
}
