/*
 * Shows a media screen as leanback rows, driven by a Moxy presenter through the MediaScreenView
 * callbacks. onCreate injects dependencies and registers card presenters for Epg, tab items and
 * Channel in the shared CardPresenterSelector. It also wires the tabs model so that a tab change
 * refills the tab row, and installs a click filter for banner and screen targets. showLoadedData
 * builds the row presenters and the rows adapter, and updateLoadedData diffs freshly built rows
 * against that adapter, refreshing changed rows in place. The chosen tab is kept in selectedTab so
 * that a refreshed tabs block can reopen the same tab.
 */
package com.tordaria.zabava.ui.mediaview.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.ListObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import app.ui.support.RowSelectionTracker
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.support.forEachItemIndexed
import app.ui.click.setGone
import app.ui.click.setHeight
import app.ui.click.setVisible
import app.media.rows.CollectionMediaBlockRow
import app.media.rows.HeaderMediaBlockRow
import app.media.rows.HeaderMediaBlockRowBase
import app.media.rows.HeaderSeriesRow
import app.media.rows.MediaBlockRow
import app.media.rows.PromoMediaBlockRow
import app.media.rows.SimpleSeriesRow
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.cards.ChannelCardPresenter
import app.cards.EpgCardPresenter
import base.UserChangeableDetailsFragment
import app.mediaview.MediaScreenView
import app.mediablock.MediaViewRowBuilder
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import ui.card2.LayoutCalculator
import app.analytic.data.BlockFocusRequestData
import app.analytic.data.ScreenAnalyticData
import app.refill.AppComponent
import app.epg.ChannelEpgRepository
import ui.banner.BannerCornerPresenter
import tv.ui.rowlisteners.FragmentRowItemListener
import mediaview.MediaViewTargetNavigation
import app.util4.ResourceResolver
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import com.tordaria.zabava.ui.menu.view.MenuFragment
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.Tab
import ru.rt.video.app.networkdata.data.mediaview.TabsMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.tw.R

class MediaViewFragment : UserChangeableDetailsFragment(), MediaScreenView {
    companion object {
        const val DEFAULT_OFFSET = 0
    }

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Injected by Dagger and also marked for Moxy; providePresenter hands this same instance to
     * Moxy after setting its target.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: MediaViewPresenter

    @Inject lateinit var itemViewClickedListener: ContentClickHandler
    @Inject lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject lateinit var epgCardPresenter: EpgCardPresenter
    @Inject lateinit var resourceHelper: ChannelEpgRepository
    @Inject lateinit var resourceResolver: ResourceResolver
    @Inject lateinit var uiCalculator: LayoutCalculator

    /**
     * Created lazily with this fragment. Its positionsByType map holds the offsets per row type
     * that setVerticalOffset resolves; onDestroyView clears it.
     */
    val presenterSelector by lazy {
        RowSelectionTracker(this, null)
    }
    @Inject lateinit var channelCardPresenter: ChannelCardPresenter

    /**
     * Set only by the tab listener, and only when a MediaBlockRow exists in the adapter. While it
     * is null, updateLoadedData falls back to the first tab.
     */
    private var selectedTab: Tab? = null
    /**
     * Assigned in onCreate; updateLoadedData and the card presenter map use it, so they must not
     * run before onCreate.
     */
    private lateinit var uiKitTabsCardPresenter: TabsModel

    @ProvidePresenter
    fun providePresenter(): MediaViewPresenter {
        // requireArguments throws if the fragment has no arguments, and the cast fails unless
        // "KEY_MEDIA_VIEW_LINK" holds a TargetLink.MediaView.
        presenter.mediaViewTarget =
            requireArguments().getSerializable("KEY_MEDIA_VIEW_LINK") as TargetLink.MediaView
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent() as AppComponent.ScreenComponent).inject(this)
        super.onCreate(savedInstanceState)

        // On a tab change, each MediaBlockRow in the adapter is given the new tab's items.
        // tabItem.data must be a Tab, because it is cast without a check.
        uiKitTabsCardPresenter = TabsModel(requireContext(), onTabChangedListener = { tabItem, _ ->

            adapter.forEachItemIndexed { row, _ ->
                if (row is MediaViewRowBuilder.MediaBlockRow) {
                    selectedTab = tabItem.data as Tab
                    row.itemsAdapter.h(
                        (tabItem.data as Tab).items.map { it.item },
                        itemDiffCallback
                    )
                }
            }
        })

        // These entries go into the injected selector's map, so cards of these classes use these
        // presenters. The TabItem entry points to the model created just above.
        cardPresenterSelector.presenterMap[Epg::class.java] = epgCardPresenter
        cardPresenterSelector.presenterMap[TabsModel.TabItem::class.java] = uiKitTabsCardPresenter

        cardPresenterSelector.presenterMap[Channel::class.java] = channelCardPresenter

        // The filter needs the parent to be a MenuFragment, or the cast fails at click time. A
        // Banner with a TargetMediaView always yields true, and it is navigated here only when the
        // parent cannot handle it. A TargetScreen yields whatever the parent reports, and every
        // other item yields false.
        itemViewClickedListener.clickFilter = {
            val fragment = parentFragment as MenuFragment
            when (it) {
                is Banner -> {
                    val target = it.target
                    if (target is TargetMediaView) {
                        if (!fragment.canHandleTarget(target)) {
                            (presenter.viewState as MediaScreenView).applyUpdate(MediaViewTargetNavigation(target))
                        }
                        true
                    } else {
                        false
                    }
                }
                is TargetScreen -> fragment.canHandleTarget(it)
                else -> false
            }
        }

        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(FragmentRowItemListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Promo rows are registered with a fixed offset that resolvePosition can return for them;
        // onDestroyView clears it, so each new view registers it again.
        presenterSelector.registerPosition(
            PromoMediaBlockRow::class.java,
            resources.getDimensionPixelSize(R.dimen.service_window_offset_row)
        )
    }

    override fun onDestroyView() {
        presenterSelector.positionsByType.clear()
        // Pending channel card loads are stopped before the base class tears the view down.
        channelCardPresenter.cancelAllLoading()
        super.onDestroyView()
    }

    override fun setVerticalOffset(verticalOffsetPx: Int) {
        // Starts from the tracker's offset for the requested value. If the view is not a
        // VerticalGridView, position is null and that offset is used unchanged.
        var offset = presenterSelector.resolvePosition(verticalOffsetPx)

        val position = (view as? VerticalGridView)?.selectedPosition

        adapter?.let { adapter ->
            // The first row gets a fixed offset while it holds the focus
            if (position == 0) {
                val item =
                    (adapter as ArrayObjectAdapter).get(position)
                if (item is CollectionMediaBlockRow && verticalGridView.findFocus() != null) {
                    offset = resources.getDimensionPixelSize(R.dimen.service_window_offset)
                }
                // This check runs after the collection check, so if a row matched both, the large
                // banner offset would win.
                if (item is HeaderMediaBlockRowBase && verticalGridView.findFocus() != null) {
                    offset = resources.getDimensionPixelSize(R.dimen.large_banner_top_offset)
                }
            }
        }

        super.setVerticalOffset(offset)
    }

    override fun sendBlockFocusData(blockFocusRequestData: BlockFocusRequestData) {
        analyticManager.sendBlockFocus(blockFocusRequestData)
    }

    /**
     * The freshly built rows are passed through setItems with this diff. Rows match on block type
     * plus blockId. Every path of areContentsTheSame returns true, so matched rows are not
     * rebound. Their new items are instead pushed into the existing row adapters as a side effect
     * of the comparison.
     */
    override fun updateLoadedData(loadedScreenData: MediaView) {
        val baseItemDiffCallback = BaseItemDiffCallback()
        val diffCallback = object : DiffCallback<Any>() {
            override fun areContentsTheSame(
                oldItem: Any,
                newItem: Any
            ): Boolean {
                val oldRow = oldItem as MediaBlockRow
                val newRow = newItem as MediaBlockRow
                return if (oldRow.alternateMediaBlock != newRow.mediaBlock) {
                    when (val newBlock = newRow.mediaBlock) {
                        is TabsMediaBlock -> {
                            // This reads the fragment's adapter, and the first MediaBlockRow found
                            // there is the one refreshed, not necessarily the row being compared.
                            val adapter = adapter
                            val index = (0 until adapter.size()).firstOrNull {
                                adapter.get(it) is MediaViewRowBuilder.MediaBlockRow
                            }
                            val row = index?.let { adapter.get(it) as? MediaViewRowBuilder.MediaBlockRow }
                            // Keeps the tab whose activeName equals the one chosen before. For
                            // example, if the previous tab is gone, the first tab is shown.
                            // first() throws if the block has no tabs.
                            val selectedTab = newBlock.tabs.firstOrNull {
                                this@MediaViewFragment.selectedTab?.activeName == it.activeName
                            } ?: newBlock.tabs.first()

                            row?.itemsAdapter?.h(
                                selectedTab.items.map { it.item }, baseItemDiffCallback
                            )

                            // The tab cards are rebuilt with inactiveName as their label, and each
                            // keeps its Tab as data for the change listener.
                            uiKitTabsCardPresenter.updateItems(newBlock.tabs.map {
                                TabsModel.TabItem(text = it.inactiveName, data = it)
                            })
                        }
                        else -> {
                            // For a shelf, the block's target is appended as a trailing card when
                            // it is present and not TargetDefault, so 5 items plus such a target
                            // give 6 entries. Any other block type gives an empty list.
                            val items = if (newBlock is ShelfMediaBlock) {
                                val blockItems = newBlock.items.map { it.item }.toMutableList<Any?>()
                                if (newBlock.target != null && newBlock.target !is TargetDefault)
                                    blockItems.add(newBlock.target)
                                blockItems.toList()
                            } else {
                                emptyList()
                            }
                            // The old row's adapter is updated so that the existing row keeps its
                            // view. Adapters of other types are left as they are.
                            when (val rowAdapter = oldRow.adapter) {
                                is ArrayObjectAdapter -> rowAdapter.setItems(items, baseItemDiffCallback)
                                is ListObjectAdapter -> rowAdapter.h(items, baseItemDiffCallback)
                            }
                        }
                    }
                    true
                } else true
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                val oldRow = oldItem as MediaBlockRow
                val newRow = newItem as MediaBlockRow
                return oldRow.mediaBlock.type == newRow.mediaBlock.type
                    && oldRow.mediaBlock.blockId == newRow.mediaBlock.blockId
            }
        }

        (adapter as? ArrayObjectAdapter)?.setItems(
            MediaViewRowBuilder.buildRows(
                loadedScreenData,
                cardPresenterSelector,
                adapter as ArrayObjectAdapter
            ),
            diffCallback
        )

    }

    /**
     * Makes the view visible again after showProgress hid it, then maps row classes to presenters.
     * Setting headerPresenter to null leaves those rows without a header.
     */
    override fun showLoadedData(loadedScreenData: MediaView) {
        view?.setVisible()
        val builder = MediaViewRowBuilder

        val presenter = builder.createPresenterSelector(requireContext(), uiCalculator)
        presenter.rowPresenterMap[SimpleSeriesRow::class.java] =
            object : TabRowPresenter() {
                override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                    return (super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder).apply {
                        // Tab rows get a fixed grid height from resources instead of the
                        // presenter's own height.
                        gridView.setHeight(resourceResolver.getDimensionPixelSize(R.dimen.media_view_tab_row_height))
                    }
                }
            }.apply { headerPresenter = null }

        presenter.rowPresenterMap[MediaViewRowBuilder.MediaBlockRow::class.java] = ConfigurableListRowPresenter(
            3,
            true
        ).apply { headerPresenter = null }

        presenter.rowPresenterMap[HeaderMediaBlockRow::class.java] =
            BannerCornerPresenter(requireContext(), 0, 1.0f).apply { headerPresenter = null }

        presenter.rowPresenterMap[HeaderSeriesRow::class.java] =
            BannerCornerPresenter(requireContext(), 0, 1.03f).apply { headerPresenter = null }

        val rowsAdapter = builder.createAdapter(
            requireContext(),
            loadedScreenData,
            cardPresenterSelector,
            channelCardPresenter,
            resourceResolver,
            uiCalculator,
            presenter
        )

        // The adapter is replaced only when the builder returns a different instance than the one
        // already set.
        if (adapter !== rowsAdapter) {
            adapter = rowsAdapter
            // (setAdapter itself rebinds the view: its updateAdapter is package-private)
        }

        // Tells the hosting browse fragment that this page has data, after the adapter is in
        // place.
        mainFragmentAdapter.fragmentHost.notifyDataReady(mainFragmentAdapter)
    }

    /**
     * Hides this fragment's view and shows the activity-wide progress bar; if the activity is not
     * a MainActivity, only the view is hidden.
     */
    override fun showProgress() {
        view?.setGone()
        (activity as? MainActivity)?.findViewById<ContentLoadingProgressBar>(R.id.main_activity_progress_bar)
            ?.show()
    }

    /**
     * The view stays hidden here; showLoadedData is what makes it visible again.
     */
    override fun hideProgress() {
        (activity as? MainActivity)?.findViewById<ContentLoadingProgressBar>(R.id.main_activity_progress_bar)
            ?.hide()
    }

    /**
     * Runs navigation commands from the presenter, or from the click filter, with the injected
     * router.
     */
    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        lambda.invoke(router)
    }

    /**
     * Also hands the screen analytics to the click handler, which the ordinary base-class handling
     * alone does not do.
     */
    override fun showAnalyticData(screenData: ScreenAnalyticData.Data) {
        super.showAnalyticData(screenData)
        itemViewClickedListener.updateAnalyticData(screenData)
    }

    /**
     * Items are the same when their ids match and unchanged when the BaseItem instances are equal.
     * Both methods cast without a check.
     */
    class BaseItemDiffCallback : DiffCallback<Any>() {
        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            return oldItem as BaseItem == newItem as BaseItem
        }

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            return (oldItem as BaseItem).id == (newItem as BaseItem).id
        }
    }

    /**
     * A single lazy instance is shared by every tab change callback.
     */
    private val itemDiffCallback by lazy { BaseItemDiffCallback() }
}
