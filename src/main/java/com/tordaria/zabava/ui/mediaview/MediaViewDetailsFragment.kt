/*
 * Shows a media view screen whose presenter drives it through the view callbacks here. In onCreate
 * the fragment pulls its collaborators from the screen component and its app component and builds
 * the presenter. It also registers a tab card presenter, and only then calls the base onCreate.
 * Loaded data becomes a row adapter, progress is toggled on the host activity's bar, analytics are
 * forwarded, and navigation runs against the router. When a tab gains focus, the item list of
 * every media block row is swapped, and pending channel card loads are cancelled when the view is
 * destroyed.
 */
package com.tordaria.zabava.ui.mediaview

import app.analytic.data.BlockFocusRequestData
import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cards.ChannelCardPresenter
import app.clicks.ViewClickDispatcher
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import app.refill.AppComponent
import app.mvp2.AnalyticsGuidedFragment
import app.mvp2.CoroutineUtilsKt.createSearchOrbColors
import ui.card2.LayoutCalculator
import moxy.presenter.InjectPresenter
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.CardPresenterSelector
import app.util4.ResourceResolver
import tv.ui.rowlisteners.FragmentRowItemListener
import app.mediablock.MediaViewRowBuilder
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tw.R
import app.mediaview.MediaScreenView
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.support.removeAllItems
import app.ui.support.forEachItemIndexed

class MediaViewDetailsFragment : AnalyticsGuidedFragment(), MediaScreenView {
    companion object {
        const val initialPosition: Int = 0
    }

    /**
     * Assigned in onCreate, so any applyUpdate call made before that would hit an uninitialized
     * lateinit property.
     */
    lateinit var router: ScreenRouter

    /**
     * Built by hand in onCreate; the binder's providePresenter reads this field, so it must be
     * assigned before the binder asks for a presenter.
     */
    @InjectPresenter
    lateinit var presenter: MediaViewPresenter

    /**
     * Besides handling clicks, it receives the screen's analytic data in showAnalyticData, so
     * clicks report where the item came from.
     */
    lateinit var itemViewClickedListener: ContentClickHandler

    lateinit var cardPresenterSelector: CardPresenterSelector
    lateinit var resourceResolver: ResourceResolver
    lateinit var uiCalculator: LayoutCalculator
    lateinit var channelCardPresenter: ChannelCardPresenter

    override fun updateLoadedData(data: MediaView) {
    }

    /**
     * The host must be a MediaViewActivity with a progress_bar view; any other host makes the cast
     * throw.
     */
    override fun showProgress() {
        (activity as MediaViewActivity).findViewById<ContentLoadingProgressBar>(R.id.progress_bar).show()
    }

    override fun hideProgress() {
        (activity as MediaViewActivity).findViewById<ContentLoadingProgressBar>(R.id.progress_bar).hide()
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // Runs after the base handling, so the click handler gets the same screen data the base
        // class received.
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun showLoadedData(data: MediaView) {
        // Each load builds a new adapter from the whole MediaView, passing null as the last
        // argument.
        val adapterNew = MediaViewRowBuilder.createAdapter(
            requireContext(), data, cardPresenterSelector,
            channelCardPresenter,
            resourceResolver,
            uiCalculator,
            null
        )
        adapter = adapterNew

        // Search orb colors and the title are set again on each load, and the title comes from the
        // data's name.
        searchAffordanceColors = createSearchOrbColors(requireContext())
        title = data.name

        adapter.removeAllItems()
    }

    /** A tab of the tabs block gains focus: its items replace the row under the tabs (as on the menu's pages). */
    fun showTabItems(tabItem: app.tabs.card.TabsModel.TabItem, previousIndex: Int) {
        // Visits every row, but only MediaBlockRow rows take the tab's items; the tab's data must
        // be a Tab, or the cast throws.
        adapter.forEachItemIndexed { row, _ ->
            if (row is MediaViewRowBuilder.MediaBlockRow) {
                row.itemsAdapter.h((tabItem.data as ru.rt.video.app.networkdata.data.mediaview.Tab).items.map { it.item },
                    com.tordaria.zabava.ui.mediaview.view.MediaViewFragment.BaseItemDiffCallback())
            }
        }
    }

    override fun sendBlockFocusData(analyticData: BlockFocusRequestData) {
        analyticManager.sendBlockFocus(analyticData)
    }

    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        // Runs the presenter's lambda with the router as its receiver, so navigation happens in
        // the fragment.
        lambda(router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are taken straight from the screen component and its parent
        val sC = findComponent() as AppComponent.ScreenComponent
        val aC = sC.appComponent
        val screenComponent = sC.screenComponent
        analyticManager = aC.analyticsProvider.provideAnalyticEventSender()
        presenter = MediaViewPresenter(
            aC.menuProvider.provideMenuContainer(),
            aC.catalogProvider.provideCatalogInteractor(),
            aC.rxProvider.provideRxSchedulers(),
            aC.utilsProvider.provideErrorMessageResolver()
        )
        router = screenComponent.routerProvider.get()
        itemViewClickedListener = screenComponent.provideSettingsView()
        cardPresenterSelector = screenComponent.provideChannelCardView()
        // Tab cards render through TabsModel, whose change callback is showTabItems, so tab focus
        // changes return to this fragment.
        cardPresenterSelector.presenterMap[app.tabs.card.TabsModel.TabItem::class.java] = app.tabs.card.TabsModel(requireContext(), onTabChangedListener = ::showTabItems)
        resourceResolver = aC.utilsProvider.provideResourceResolver()
        uiCalculator = aC.uiCalculatorProvider.provideUiCalculator()
        channelCardPresenter = AppComponent.channelCardPresenter(aC)
        // Called only after every lateinit field is set, so whatever the base onCreate triggers
        // already finds them ready.
        super.onCreate(savedInstanceState)

        // Listeners are attached after the base onCreate.
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(FragmentRowItemListener(this))
        setOnSearchClickedListener(ViewClickDispatcher(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base view must be a ViewGroup for the title view to be installed into it.
        installTitleView(inflater, view as ViewGroup, savedInstanceState)
        return view
    }

    override fun onDestroyView() {
        // Pending card loads are cancelled before the base class tears the view down.
        channelCardPresenter.cancelAllLoading()
        super.onDestroyView()
    }
}
