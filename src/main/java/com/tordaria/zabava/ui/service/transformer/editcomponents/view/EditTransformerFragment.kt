/*
 * Builds a leanback screen for choosing which optional components of a service are selected. The
 * screen has a title block row, a sub-services row and, once the presenter supplies one, a media
 * block row. The injected presenter drives it through the EditTransformerView methods:
 * showTitleBlock and showSubServices fill the row adapters, and the sub-service card presenter
 * holds the set of selected ids. updateTitleBlock copies the size of that set into the title card.
 * Selection changes come back through SubServiceActionsListener, which refreshes the title count
 * and passes the selected ids to the presenter. onCreate must run before onViewCreated, because
 * the adapters it creates are wrapped in rows there.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.view

import app.analytic.data.BlockFocusRequestData
import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.P
import androidx.leanback.widget.VerticalGridView
import app.refill.plus
import app.mvp2.AnalyticsGuidedFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.ClassPresenterSelector
import app.card.model.ExtendedCardItem
import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter
import app.refill.ActivityComponent
import app.refill.EditTransformerModule
import javax.inject.Inject
import app.media.rows.MediaBlockHeaderItem
import app.media.rows.MediaBlockRow
import app.media.rows.VodMediaBlockRow
import moxy.presenter.InjectPresenter
import push.PushHandler
import app.util4.ResourceResolver
import tv.ui.rowlisteners.FragmentRowItemListener
import ru.rt.video.app.analytic.events.PurchaseServiceComponents
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceComplexOption
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.networkdata.data.push.DisplayData
import ru.rt.video.app.networkdata.data.push.PushDisplayType
import ru.rt.video.app.tw.R
import app.toast.ToastHelper
import app.purchase.transformer.PurchaseTransformerPresenter
import app.purchase.transformer.ServiceOptionAdapter
import ui.service.items.SubServiceItem
import ui.service.items.TransformerTitleBlockItem
import app.transformer.state.TransformerState
import app.transformer.editcomponents.EditTransformerView
import app.transformer.editcomponents.ItemClickHandler
import app.transformer.editcomponents.MediaBlockRowPresenter
import app.transformer.editcomponents.NonFocusableRowPresenter
import app.ui.support.RowSelectionTracker
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.removeAllItems
import app.ui.support.setupRowPresenter
import app.ui.click.hide
import app.ui.click.show

class EditTransformerFragment : AnalyticsGuidedFragment(), EditTransformerView {

    companion object {
        /**
         * Index of the title block row in rowsAdapter; it is handed to the row selection tracker
         * when the screen starts.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set by the inject call in onCreate; the presenters binder hands this same instance back to
     * Moxy from providePresenter instead of building a new one.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: EditTransformerPresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    @Inject
    lateinit var presenterSelector: CardPresenterSelector

    @Inject
    lateinit var resourceResolver: ResourceResolver

    @Inject
    lateinit var broadcastManager: LocalBroadcastManager

    @Inject
    lateinit var pushNotificationManager: PushHandler

    /**
     * Holds the selected sub-service ids and the current item list; both the title card count and
     * presenter.components are read from its selectedIds.
     */
    lateinit var subServiceCardPresenter: ServiceOptionAdapter
    lateinit var rowsAdapter: ArrayObjectAdapter
    lateinit var titleBlockCardPresenter: PurchaseTransformerPresenter
    lateinit var subServicesAdapter: ArrayObjectAdapter
    lateinit var titleBlockAdapter: ArrayObjectAdapter
    lateinit var mediaBlockAdapter: ArrayObjectAdapter
    lateinit var itemPresenter: ListRowPresenter.ViewHolder
    /** The media-view block row's holder, stored by MediaBlockRowPresenter when it creates the row. */
    @JvmField var mediaBlockRowViewHolder: ListRowPresenter.ViewHolder? = null
    /**
     * Created in onViewCreated; calling showProgress or hideProgress before that would hit an
     * uninitialized lateinit.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Built on first use in onViewCreated without synchronization, so it must only be touched from
     * the main thread.
     */
    val rowSelectionTracker by lazy(LazyThreadSafetyMode.NONE) {
        RowSelectionTracker(rowsSupportFragment, null)
    }

    /**
     * Kept as one instance so that setItems can diff each new sub-service list against the
     * previous one.
     */
    val subServiceDiffCallback = SubServiceDiffCallback()

    /**
     * Injection comes first because the presenters binder's providePresenter returns this
     * fragment's presenter field, which is lateinit and is set only by this inject call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as ActivityComponent)
            .plus(EditTransformerModule())
            .inject(this)
        super.onCreate(savedInstanceState)
        subServiceCardPresenter =
            ServiceOptionAdapter(requireContext(), SubServiceActionsListener())
        // Variant clicks on the title card go straight to presenter.onVariantsClicked.
        titleBlockCardPresenter = PurchaseTransformerPresenter(
            requireContext(),
            resourceResolver,
            presenter::onVariantsClicked
        )
        // Registers both card presenters by item class in the shared selector, so all three
        // adapters below render SubServiceItem and TransformerTitleBlockItem cards with these
        // instances.
        presenterSelector.presenters[SubServiceItem::class.java] = subServiceCardPresenter
        presenterSelector.presenters[TransformerTitleBlockItem::class.java] = titleBlockCardPresenter
        subServicesAdapter = ArrayObjectAdapter(presenterSelector)
        titleBlockAdapter =
            ArrayObjectAdapter(presenterSelector)
        mediaBlockAdapter = ArrayObjectAdapter(presenterSelector)
    }

    override fun onDestroyView() {
        // Resets the injected click handler before the view goes away, because the handler belongs
        // to the fragment and outlives each view.
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Asks the tracker which row to select, starting from DEFAULT_POSITION.
        rowsSupportFragment.setSelectedPosition(rowSelectionTracker.resolvePosition(DEFAULT_POSITION))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row class gets its own top offset, read from a dimension resource, so the tracker
        // has an offset for every kind of row on this screen.
        rowSelectionTracker.registerPosition(
            TitleBlockRow::class.java,
            resources.getDimensionPixelOffset(R.dimen.transformer_title_block_top_offset)
        )
        rowSelectionTracker.registerPosition(
            SubServicesRow::class.java,
            resources.getDimensionPixelOffset(R.dimen.transformer_sub_services_row_top_offset)
        )
        rowSelectionTracker.registerPosition(
            MediaBlockRow::class.java,
            resources.getDimensionPixelOffset(R.dimen.transformer_media_view_row_top_offset)
        )
        val titleBlockRowPresenter = NonFocusableRowPresenter().apply {
            setupRowPresenter(this)
            shadowEnabled = false
            h = false
            P(0, 0, bottom = 0)
        }
        // Leanback ListRowPresenter with focus zoom factor 1 and focus dimming, padded at its
        // start by transformer_start_padding.
        val subServicesRowPresenter = ListRowPresenter(1, true).apply {
            setupRowPresenter(this)
            shadowEnabled = false
            P(resourceResolver.getDimensionPixelSize(R.dimen.transformer_start_padding), 0, bottom = 0)
        }
        val mediaBlockRowPresenter = MediaBlockRowPresenter(this)
        // Fallback presenter for any row class not in rowPresenterMap, with zoom factor 2 and no
        // dimming.
        val mediaBlockFragmentRowPresenter = ListRowPresenter(2, false)
        val rowsAdapterSelector = ClassPresenterSelector(mediaBlockFragmentRowPresenter).apply {
            rowPresenterMap[TitleBlockRow::class.java] = titleBlockRowPresenter
            rowPresenterMap[SubServicesRow::class.java] = subServicesRowPresenter
            rowPresenterMap[VodMediaBlockRow::class.java] = mediaBlockRowPresenter
        }
        // Only the title row and the sub-services row exist at first, at indexes 0 and 1;
        // showMediaViewBlock inserts the media row later.
        rowsAdapter = ArrayObjectAdapter(rowsAdapterSelector).apply {
            add(TitleBlockRow(titleBlockAdapter))
            add(SubServicesRow(subServicesAdapter))
        }
        adapter = rowsAdapter
        // The progress bar is attached only if the view contains details_fragment_root; otherwise
        // it is still created, so show and hide work, but it never appears on screen.
        val detailsFragmentRoot = this.view?.findViewById<FrameLayout>(R.id.details_fragment_root)
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            hide()
        }
        detailsFragmentRoot?.addView(progressBar)

        // The filter is set before the listener is registered, so every click passes through
        // ItemClickHandler.
        itemViewClickedListener.setClickFilter(ItemClickHandler(this))
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(FragmentRowItemListener(this))
        requireView().setBackgroundResource(R.color.new_york)
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // Gives the click handler the screen data, so that item clicks can carry this screen as
        // their source.
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun sendBlockFocusData(analyticData: BlockFocusRequestData) {
        analyticManager.sendBlockFocus(analyticData)
    }

    /**
     * Runs the given block with the injected router as its receiver, so the presenter can navigate
     * without holding the router itself.
     */
    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) = lambda.invoke(router)

    override fun showError(error: String) {
        ToastHelper.makeToast(requireContext(), error).show()
    }

    override fun showMessage(message: String) {
        ToastHelper.makeToast(requireContext(), message).show()
    }

    override fun showProgress() = progressBar.show()

    override fun hideProgress() = progressBar.hide()

    /**
     * Finishes the whole activity, not just this fragment.
     */
    override fun close() = requireActivity().finish()

    /**
     * Empties the selection and then refreshes the title card, so its checked count drops to zero.
     */
    override fun clearAllCheckedItems() {
        subServiceCardPresenter.selectedIds.clear()
        updateTitleBlock()
    }

    /**
     * Looks up each id among the items last passed to showSubServices and toggles the match; ids
     * with no match are skipped, so this has an effect only after showSubServices has set the
     * items.
     */
    override fun restoreSubServices(restoreSubServiceIds: List<Int>) {
        restoreSubServiceIds.forEach { id ->
            subServiceCardPresenter.items
                .firstOrNull { item -> item.subService.id == id }
                ?.apply { subServiceCardPresenter.toggleItem(this) }
        }
    }

    /**
     * Only a ShelfMediaBlock is handled; any other block type leaves the screen unchanged.
     */
    override fun showMediaViewBlock(mediaBlock: MediaBlock) {
        if (mediaBlock is ShelfMediaBlock) {
            // Clearing and then adding at index 0 replaces the shelf's contents; each entry is
            // shown through its inner item.
            mediaBlockAdapter.clear()
            mediaBlockAdapter.addAll(0, mediaBlock.items.map { item -> item.item })
            val mediaBlockRow = VodMediaBlockRow(
                mediaBlock,
                MediaBlockHeaderItem(mediaBlock.name, mediaBlock.type, mediaBlock.abTest),
                mediaBlockAdapter, null, 8
            )
            (adapter as? ArrayObjectAdapter)?.apply {
                (0 until size()).firstOrNull { index -> get(index) is VodMediaBlockRow }
                    ?.let { position -> get(position) as? ListRow }
                    .let { targetMediaBlockRow ->
                        if (targetMediaBlockRow == null) {
                            // No media row exists yet: it is inserted at index 1, between the
                            // title block row and the sub-services row, which moves down to index
                            // 2.
                            add(1, mediaBlockRow)
                        } else {
                            // An existing media row is replaced at index 1, which is where the
                            // insert above places it.
                            replace(1, mediaBlockRow)
                        }
                    }
                // A non-default target is appended after the shelf items as one more card, so a
                // shelf of 3 items gives a row of 4 cards; setSmallCardPresenter gets true for
                // every block type except SERVICE.
                with(mediaBlock.target) {
                    if (this != null && this !is TargetDefault) {
                        val objectAdapter = mediaBlockRow.adapter
                        if (objectAdapter is ArrayObjectAdapter) {
                            setSmallCardPresenter(mediaBlock.type != MediaBlockType.SERVICE)
                            objectAdapter.add(this@with)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each presenter is checked on its own: a changed state is stored and the matching adapter is
     * emptied, which drops cards built for the old state, while an unchanged state leaves that
     * adapter as it is.
     */
    override fun updateTransformerScreenState(state: TransformerState) {
        if (titleBlockCardPresenter.transformerState != state) {
            titleBlockCardPresenter.transformerState = state
            removeAllItems(titleBlockAdapter)
        }
        if (subServiceCardPresenter.transformerState != state) {
            subServiceCardPresenter.transformerState = state
            removeAllItems(subServicesAdapter)
        }
    }

    override fun showTitleBlock(
        service: Service,
        state: TransformerState,
        variantsActions: List<ExtendedCardItem>
    ) {
        // If a title item is found anywhere in the adapter, index 0 is replaced; otherwise the
        // item is added. Either way the state is then set on the title card presenter, and row 0
        // of rowsAdapter is redrawn.
        val itemToUpdate = TransformerTitleBlockItem(service, variantsActions)
        (0 until titleBlockAdapter.size())
            .firstOrNull { index -> titleBlockAdapter.get(index) is TransformerTitleBlockItem }
            ?.let { position -> titleBlockAdapter.get(position) as? TransformerTitleBlockItem }
            .let { currentBlockItem ->
                if (currentBlockItem == null) {
                    titleBlockAdapter.add(itemToUpdate)
                } else {
                    titleBlockAdapter.replace(0, itemToUpdate)
                }
            }.let { titleBlockCardPresenter.transformerState = state }
        rowsAdapter.notifyArrayItemRangeChanged(0, 1)
    }

    override fun showSubServices(
        items: List<ServiceComplexOption>,
        selectedSubServiceId: Int,
        state: TransformerState,
        lastUserSelectedSubServiceId: Int?
    ) {
        // In SubscribedState the incoming order is kept and every item stays; in any other state
        // the list is rebuilt below.
        var itemsToUpdate: List<SubServiceItem> = items.map { item -> SubServiceItem(item) }
        if (state !is TransformerState.SubscribedState) {
            val mandatoryItems = mutableListOf<SubServiceItem>()
            val optionalItemsByLocalPosition = mutableListOf<SubServiceItem>()
            var userSelectedItem: SubServiceItem? = null
            // Items with a null component are skipped and so are dropped from the list. Mandatory
            // items come first, then the optional item matching lastUserSelectedSubServiceId, then
            // the other optional items in their original order. For example, [A optional, B
            // mandatory, C optional id 7, D no component] with last selection 7 becomes [B, C, A].
            for (subServiceItem in itemsToUpdate) {
                val itemComponent = subServiceItem.subService.component ?: continue
                if (!itemComponent.isOptional) {
                    mandatoryItems.add(subServiceItem)
                } else if (itemComponent.isOptional
                    && lastUserSelectedSubServiceId != null
                    && subServiceItem.subService.id == lastUserSelectedSubServiceId
                ) {
                    userSelectedItem = subServiceItem
                } else {
                    optionalItemsByLocalPosition.add(subServiceItem)
                }
            }

            val localPositionItems = mutableListOf<SubServiceItem>().apply {
                addAll(mandatoryItems)
                userSelectedItem?.let { add(it) }
                addAll(optionalItemsByLocalPosition)
            }
            itemsToUpdate = localPositionItems
        }
        // Items are diffed by sub-service id, so items kept between calls are updated in place
        // rather than removed and re-added.
        subServicesAdapter.setItems(itemsToUpdate, subServiceDiffCallback)
        subServiceCardPresenter.apply {
            maxSelectionCount = selectedSubServiceId
            this.items = itemsToUpdate
            transformerState = state
            // The selection is rebuilt from scratch on each call, and mandatory items are never
            // put into selectedIds.
            selectedIds.clear()
            // In SaveState only the last item the user picked is checked, and only if it is
            // optional; the isSelected flags are ignored.
            if (state is TransformerState.SaveState) {
                itemsToUpdate.firstOrNull {
                    it.subService.id == lastUserSelectedSubServiceId
                }?.subService?.component?.let { component ->
                    if (component.isOptional && lastUserSelectedSubServiceId != null) {
                        selectedIds.add(lastUserSelectedSubServiceId)
                    }
                }
            } else {
                // In any other state, each optional item is checked if its component is marked
                // selected or if it is the last one the user picked.
                for (subServiceItem in itemsToUpdate) {
                    val subService = subServiceItem.subService
                    val component = subService.component
                    if (component == null) {
                        continue
                    }
                    if (component.isOptional) {
                        val isUserSelected = subService.id == lastUserSelectedSubServiceId
                        if (component.isSelected || isUserSelected) {
                            selectedIds.add(subService.id)
                        }
                    }
                }
            }
        }
        // Redraws row 1 of rowsAdapter, then sets the title card's checked count to the size of
        // the new selection.
        rowsAdapter.notifyArrayItemRangeChanged(1, 1)
        updateTitleBlock()
    }

    /**
     * Copies the number of selected ids into the title card presenter and redraws the title item
     * at index 0.
     */
    private fun updateTitleBlock() {
        titleBlockCardPresenter.checkedCount = subServiceCardPresenter.selectedIds.size
        titleBlockAdapter.notifyArrayItemRangeChanged(0, 1)
    }

    /**
     * Sends one PurchaseServiceComponents event holding the service id and the checked sub-service
     * ids.
     */
    override fun sendServiceTransformerChangeAnalyticEvent(
        serviceId: Int,
        checkedSubServiceIds: List<Int>
    ) {
        analyticManager.sendEvent(
            analyticManager.analyticEventHelper.createPurchaseServiceComponents(
                PurchaseServiceComponents(
                    serviceId,
                    checkedSubServiceIds
                )
            )
        )
    }

    override fun keepVisible(keepVisible: Boolean) {
        // Passes true to the base class whatever value is given.
        super.keepVisible(true)
    }

    // Posts to the sub-services row, or to the grid itself while that row is not laid out yet.
    private fun EditTransformerFragment.postWhenRowReady(block: () -> Unit) {
        // Index 1 counts among the grid's attached child views, not among rowsAdapter positions.
        val rowPosition = 1
        val gridView: VerticalGridView = rowsSupportFragment.verticalGridView
        val rowsContainer = gridView.getChildAt(rowPosition)
        (rowsContainer ?: gridView).post(block)
    }

    /**
     * Receives selection callbacks from ServiceOptionAdapter; adapter refreshes are posted rather
     * than run at once, so they happen on a later turn of the main loop.
     */
    inner class SubServiceActionsListener : ServiceOptionAdapter.SelectionListener {

        override fun notifyItemDeselected(position: Int) {
            with(EditTransformerFragment@ this) {
                postWhenRowReady {
                    subServicesAdapter.notifyArrayItemRangeChanged(position, 1)
                }
            }
        }

        override fun notifyLimitReached() {
            with(EditTransformerFragment@ this) {
                rowsSupportFragment.verticalGridView.getChildAt(1)
                postWhenRowReady {
                    // Redraws every sub-service card, so that all of them can show the limit
                    // state.
                    val itemCount = subServicesAdapter.size()
                    subServicesAdapter.notifyArrayItemRangeChanged(0, itemCount)
                }
            }
        }

        /**
         * Every selection change refreshes the title count and hands the presenter the current
         * selectedIds.
         */
        override fun notifyItemChanged(position: Int) {
            updateTitleBlock()
            presenter.components = subServiceCardPresenter.selectedIds
        }

        /**
         * Shows the message as a panel: it builds an intent through PushHandler, with empty
         * strings as its first two arguments, and sends it as a local broadcast.
         */
        override fun showMessage(message: String) {
            val displayData =
                DisplayData(PushDisplayType.PANEL, message, "", null, null, false, 5)
            val intent = pushNotificationManager.buildIntent(
                "",
                "",
                displayData
            )
            broadcastManager.sendBroadcast(intent)
        }
    }

    /**
     * Two items count as the same when their sub-service ids match, and their contents are
     * compared with equals, so a changed item is rebound in place.
     */
    class SubServiceDiffCallback : DiffCallback<SubServiceItem>() {
        override fun areItemsTheSame(oldItem: SubServiceItem, newItem: SubServiceItem): Boolean =
                oldItem.subService.id == newItem.subService.id

        override fun areContentsTheSame(oldItem: SubServiceItem, newItem: SubServiceItem): Boolean =
            oldItem == newItem
    }

    /**
     * Separate subclasses without a header let ClassPresenterSelector and the tracker tell the two
     * rows apart by their class.
     */
    class SubServicesRow(adapter: ObjectAdapter) : ListRow(null, adapter)
    class TitleBlockRow(adapter: ObjectAdapter) : ListRow(null, adapter)
}
