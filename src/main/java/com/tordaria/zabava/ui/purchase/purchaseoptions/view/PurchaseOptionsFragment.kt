/*
 * Shows the purchase options screen as a leanback row list with at most two rows: a tabs row at
 * index 0 and an options row after it. onCreate wires the dependencies and item presenters, and
 * onViewCreated builds the rows adapter. Only then can the presenter fill the rows through
 * showTabs and showPurchaseOptions. Choosing a tab, either by default in showTabs or on a focus
 * change, asks the presenter for that tab's options. Those arrive in showPurchaseOptions and
 * replace the options row.
 */
package com.tordaria.zabava.ui.purchase.purchaseoptions.view

import app.purchase.PurchaseOptionsAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.P
import androidx.leanback.widget.TitleViewWithSubtitle
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import app.purchase.options.PurchaseOptionClickHandler
import app.purchase.options.PurchaseOptionsView
import com.tordaria.zabava.ui.purchase.purchaseoptions.presenter.PurchaseOptionsPresenter
import app.leanback.presenter.ClassPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.CardPresenterSelector
import app.analytic.data.ScreenAnalyticData
import app.tabs.card.TabRowPresenter
import app.tabs.card.TabsModel
import app.tabs.card.TabsModel.TabItem
import app.ui.support.AppSettings
import app.ui.support.RowSelectionTracker
import app.ui.support.ScreenRouter
import app.ui.support.applyRowDefaults
import app.ui.support.findRouter
import java.util.Objects
import app.mvp2.AnalyticsGuidedFragment
import modules.AppModule
import moxy.presenter.InjectPresenter
import tv.ui.rowlisteners.FragmentRowItemListener
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.tw.R
import app.util3.getSerializableExtra
import app.refill.AppComponent

class PurchaseOptionsFragment : AnalyticsGuidedFragment(), PurchaseOptionsView {

    /**
     * This is the receiver for the lambdas passed to applyUpdate, and onCreate sets it from the
     * screen component.
     */
    lateinit var router: ScreenRouter

    @InjectPresenter
    lateinit var presenter: PurchaseOptionsPresenter

    lateinit var itemViewClickedListener: ContentClickHandler

    /**
     * It is read from the hosting activity's extras on first access, so it needs an attached
     * activity. The title view and the presenter binder both read it.
     */
    val purchaseParam: PurchaseParam by lazy {
        requireActivity().getSerializableExtra("EXTRA_PURCHASE_ITEM") as PurchaseParam
    }

    /**
     * It wraps rowsSupportFragment and is created on first use. onViewCreated registers per-row
     * alignments in it, and onStart asks it for the starting position.
     */
    val rowSelectionTracker: RowSelectionTracker by lazy(LazyThreadSafetyMode.NONE) {
        RowSelectionTracker(rowsSupportFragment, null)
    }

    /**
     * The tabs and options item adapters share this selector. onCreate maps the TabItem and
     * PurchaseOptionItem classes to their item presenters in it.
     */
    lateinit var presenterSelector: CardPresenterSelector

    /*
   ADAPTERS
    */
    lateinit var tabsAdapter: ArrayObjectAdapter
    /**
     * The top-level adapter of rows is created in onViewCreated, so showTabs and
     * showPurchaseOptions throw if they run before then.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter
    lateinit var purchaseOptionsAdapter: ArrayObjectAdapter

    lateinit var corePreferences: AppSettings

    /*
    SELECTED ITEMS
    */
    var selectedTab: TabItem? = null

    companion object {
        /**
         * Used as the insert index for option items and as the position onStart resolves for the
         * row selection.
         */
        const val initialTabIndex = 0
    }

    /**
     * Runs the given lambda with router as its receiver.
     */
    override fun applyUpdate(update: ScreenRouter.() -> Unit): Unit = router.update()

    override fun showPurchaseOptions(purchaseOptions: ArrayList<PurchaseOption>) {

        // Keeps only the tabs row before adding the options row
        if (rowsAdapter.size() > 0) {
            // Row 0 is the tabs row, so removing from index 1 onward drops only a previous options
            // row.
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }

        // Each option is wrapped so that the shared selector picks the PurchaseOptionsAdapter
        // registered in onCreate.
        val optionItems = purchaseOptions.map { PurchaseOptionsAdapter.PurchaseOptionItem(it) }

        purchaseOptionsAdapter.run {
            clear()
            addAll(initialTabIndex, optionItems)
        }

        val optionsPresenter = purchaseOptionsAdapter.getPresenter(purchaseOptionsAdapter.get(0)) as PurchaseOptionsAdapter

        val optionsRow = OptionsRow(purchaseOptionsAdapter)

        // The options row is appended after the tabs row, so it lands at index 1 once showTabs has
        // run.
        val pos = rowsAdapter.size()
        rowsAdapter.add(pos, optionsRow)
    }

    override fun showTabs(items: List<TabItem>) {

        // Drops all rows before the tabs row is rebuilt
        if (rowsAdapter.size() > 0) {
            // Clears the tabs row and any options row, so the new tabs row is added at index 0.
            rowsAdapter.removeItems(0, rowsAdapter.size())
        }

        tabsAdapter.run {
            clear()
            addAll(0, items)
        }

        // The cast relies on TabItem being mapped to TabsModel in onCreate.
        val tabsPresenter = presenterSelector.presenters[TabItem::class.java] as TabsModel
        // The tabs item presenter gets the same list that the adapter holds.
        tabsPresenter.updateItems(items)

        val tabsRow = TabsRow(tabsAdapter)

        val pos = rowsAdapter.size()
        rowsAdapter.add(pos, tabsRow)

        // The first tab is selected by default. An empty list leaves selectedTab null, and no
        // options row is added.
        selectedTab = items.firstOrNull()

        selectedTab?.let {
            // This leads to the presenter calling showPurchaseOptions with the options of this
            // tab.
            presenter.onTabSelected(it)
        }
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The hosting router must be a ScreenComponent, because every dependency below comes from
        // it or from its app component.
        val component = findRouter() as AppComponent.ScreenComponent
        val appComponent = component.appComponent.dependencies
        val screenComponent = component
        // The presenter is built here and not by Moxy. The binder's providePresenter returns this
        // field, so the field must be set before Moxy asks for the presenter.
        AppModule(14).also {
            // requireNonNull turns a null dependency into an immediate NullPointerException
            // carrying this message.
            analyticManager = Objects.requireNonNull(appComponent.provideAnalyticManager(), "Cannot return null from a non-@Nullable component method")
            val resourceResolver = Objects.requireNonNull(appComponent.provideResourceResolver(), "Cannot return null from a non-@Nullable component method")
            val billingEventsManager = Objects.requireNonNull(appComponent.getBillingEventsManager(), "Cannot return null from a non-@Nullable component method")
            presenter = PurchaseOptionsPresenter(resourceResolver, billingEventsManager)
            router = screenComponent.routerProvider.get()
            itemViewClickedListener = screenComponent.provideSettingsView()
            presenterSelector = screenComponent.provideChannelCardView()
            corePreferences = Objects.requireNonNull(appComponent.provideAppSettings(), "Cannot return null from a non-@Nullable component method")
        }
        super.onCreate(savedInstanceState)

        // The listener gets the newly focused tab and the index of the tab left.
        val tabsPresenter = TabsModel(requireContext(), onTabChangedListener = { tab, position ->
            tabsAdapter.notifyArrayItemRangeChanged(position, 1)
            selectedTab = tab
            presenter.onTabSelected(tab)
        })

        // Registered on the shared selector, so tab items in tabsAdapter render with this
        // TabsModel and its change listener.
        presenterSelector.presenters[TabItem::class.java] = tabsPresenter

        val purchaseOptionPresenter = PurchaseOptionsAdapter(requireContext(), corePreferences)
        presenterSelector.presenters[PurchaseOptionsAdapter.PurchaseOptionItem::class.java] = purchaseOptionPresenter

        // Both item adapters are created after the mappings above and resolve presenters through
        // that same selector.
        tabsAdapter = ArrayObjectAdapter(presenterSelector)
        purchaseOptionsAdapter = ArrayObjectAdapter(presenterSelector)
    }

    override fun onDestroyView() {
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, it selects the row position the tracker resolves for
        // index 0.
        rowsSupportFragment.setSelectedPosition(rowSelectionTracker.resolvePosition(initialTabIndex))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Alignments are keyed by row class, which is why the tabs and options rows use separate
        // ListRow subclasses.
        rowSelectionTracker.registerPosition(OptionsRow::class.java, resources.getDimensionPixelOffset(R.dimen.purchase_options_items_top_alignment))
        rowSelectionTracker.registerPosition(TabsRow::class.java, resources.getDimensionPixelOffset(R.dimen.purchase_options_tab_top_alignment))

        // This presenter renders the options row, with the row defaults applied and shadows turned
        // off.
        val listRowPresenter = ConfigurableListRowPresenter(1, true)
        listRowPresenter.applyRowDefaults()
        listRowPresenter.shadowEnabled = false
        val topOffset = resources.getDimensionPixelOffset(R.dimen.purchases_option_purchase_list_row_top_offset)
        listRowPresenter.apply {
            P(resources.getDimensionPixelOffset(R.dimen.purchases_option_purchase_list_row_start_offset), topOffset)
        }

        // Fallback presenter for any row class that is not in the map below.
        val presenter = ListRowPresenter(3, false)
        val classPresenterSelector = ClassPresenterSelector(presenter)

        classPresenterSelector.rowPresenterMap[OptionsRow::class.java] = listRowPresenter
        classPresenterSelector.rowPresenterMap[TabsRow::class.java] =
                TabRowPresenter(0, false, 0, 0, resources.getDimensionPixelOffset(R.dimen.purchases_option_purchase_list_row_start_offset), 15)

        // rowsAdapter exists only from this point on, so showTabs and showPurchaseOptions need the
        // view to have been created.
        rowsAdapter = ArrayObjectAdapter(classPresenterSelector)
        setAdapter(rowsAdapter)

        // Clicks pass through a PurchaseOptionClickHandler filter bound to this fragment.
        itemViewClickedListener.setClickFilter(PurchaseOptionClickHandler(this))
        val clickListener = itemViewClickedListener
        // The listener is set on the fragment and on rowsSupportFragment only when it differs from
        // the current one.
        if (onItemViewClickedListener != clickListener) {
            onItemViewClickedListener = clickListener
            rowsSupportFragment?.setOnItemViewClickedListener(clickListener)
        }

        setOnItemViewSelectedListener(FragmentRowItemListener(this))

        requireView().setBackgroundResource(R.color.new_york)

        // The bottom text is inflated with no parent. It then goes into the root view, which is
        // cast to ViewGroup, at full width and pinned to the bottom.
        val textView = TextView.inflate(context, R.layout.purchase_option_bottom_text, null)

        val space = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        space.gravity = Gravity.BOTTOM
        textView.layoutParams = space

        (this.view as ViewGroup).addView(textView)
    }

    override fun onInflateTitleView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val titleView = inflater.inflate(R.layout.browse_title_with_subtitle, container, false) as TitleViewWithSubtitle
        titleView.apply {
            // Reading purchaseParam here triggers its lazy read from the activity extras if
            // nothing has read it yet.
            setTitle(purchaseParam.title())
            setSubtitle(getString(R.string.purchase_options_subtitle))
            setSubtitleTopMargin(titleView.resources.getDimensionPixelOffset(R.dimen.purchase_options_subtitle_top_margin))
            // A long title stays on one line and is cut with an ellipsis at the end.
            titleView.titleView.setSingleLine()
            titleView.titleView.setEllipsize(TextUtils.TruncateAt.END)
        }
        return titleView
    }

    override fun showTitle(visible: Boolean) {
        // Only show requests reach the superclass, so requests to hide the title are ignored and
        // it stays visible.
        if (visible) {
            super.showTitle(visible)
        }
    }

    /**
     * These subclasses let the row presenter map and the tracker tell the tabs row from the
     * options row by class. Neither row has a header.
     */
    inner class TabsRow(objectAdapter: ObjectAdapter) : ListRow(null, objectAdapter)

    inner class OptionsRow(objectAdapter: ObjectAdapter) : ListRow(null, objectAdapter)
}
