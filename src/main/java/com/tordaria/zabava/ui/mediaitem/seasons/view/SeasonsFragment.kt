/*
 * Shows a media item's seasons as one horizontal row of cards, together with purchase buttons, a
 * status label, a description and a progress bar, and sends card clicks and button presses on to
 * SeasonsPresenter. onCreate takes its dependencies from the screen component returned by
 * findRouter and assigns the presenter before calling super. The presenter then drives the screen
 * through the SeasonsView methods. It fills the row once, updates the purchase controls, opens
 * purchase or billing screens, or returns the chosen season to the calling activity. A Handler
 * carries a delayed scroll, and onDestroyView cancels it.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import androidx.leanback.widget.d
import app.analytic.data.ScreenAnalyticData
import app.di.providers.PresenterApiProvider
import app.refill.AppComponent
import app.leanback.presenter.ContentClickHandler
import app.mediaview3.FragmentActionListener
import app.mediaview3.SeasonButtonClickListener
import app.mediaview3.SeasonCardPresenter
import app.mediaview3.SeasonsView
import app.purchase3.PurchaseOptionState
import app.tabs.ScrollToTabRunnable
import app.toast.ToastHelper
import app.tv.browse.RowsFragment
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.util3.memoize
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter
import java.util.Objects
import kotlinx.android.synthetic.main.seasons_fragment.*
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.tw.R
import ui.card2.LayoutCalculator

class SeasonsFragment : RowsFragment(), SeasonsView {
    lateinit var uiCalculator: LayoutCalculator
    lateinit var router: ScreenRouter
    lateinit var itemClickListener: ContentClickHandler
    lateinit var handler: Handler

    @InjectPresenter
    lateinit var presenter: SeasonsPresenter

    override fun getLayoutResId(): Int = R.layout.seasons_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if findRouter returns anything other than an
        // AppComponent.ScreenComponent.
        val screenComponent = findRouter() as AppComponent.ScreenComponent
        val presenterProvider = PresenterApiProvider(
            javax.inject.Provider { screenComponent.appComponent.dependencies.contentRepository },
            javax.inject.Provider { screenComponent.appComponent.dependencies.billingEventsManager },
            screenComponent.appComponent.resourceResolverProvider,
            javax.inject.Provider { screenComponent.appComponent.dependencies.rxSchedulers }
        ).memoize()

        analyticManager = Objects.requireNonNull(
            screenComponent.appComponent.configModule.analyticEventSender(),
            "Cannot return null from a non-@Nullable component method"
        )
        itemClickListener = screenComponent.provideSettingsView()
        router = screenComponent.routerProvider.get()
        // This must be set before super.onCreate, because the presenter binder's providePresenter
        // reads target.presenter, and reading a lateinit property before it is assigned throws.
        presenter = presenterProvider.get() as SeasonsPresenter
        uiCalculator = Objects.requireNonNull(
            screenComponent.appComponent.resourceModule.layoutCalculator(),
            "Cannot return null from a non-@Nullable component method"
        )

        super.onCreate(savedInstanceState)

        // This Handler is used only for the delayed scroll in showScreenData, and onDestroyView
        // clears it.
        handler = Handler()
        rowPresenter = ConfigurableListRowPresenter(1, true)
        rowPresenter.b.d = true
        adapter = ArrayObjectAdapter(SeasonCardPresenter(requireContext(), uiCalculator))

        rowAdapter = FragmentActionListener(this)
        // Card clicks reach the presenter through clickFilter, and the same handler object also
        // serves as the row's item selector.
        itemClickListener.clickFilter = { presenter.onItemClicked(it) }
        itemSelector = itemClickListener
    }

    override fun onDestroyView() {
        // Removes a pending ScrollToTabRunnable so it cannot run against a grid whose view has
        // already been destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purchase_now.setOnClickListener(SeasonButtonClickListener(this, 0))
        purchase_options.setOnClickListener(SeasonButtonClickListener(this, 1))
    }

    override fun showScreenData(seasons: List<Season>, season: Season, seriesDescription: String) {
        row?.apply {
            // Only an empty row gets filled, so repeat calls keep the existing cards, description
            // and selection.
            if (this.size() == 0) {
                clear()
                addAll(0, seasons)
                // For example, seasons with ids 5, 7 and 9 and a current season id of 7 give
                // tabPos 1. An id that is not in the list gives -1, which is passed on unchanged.
                val tabPos = seasons.indexOfFirst { it.id == season.id }
                season_description.text = seriesDescription
                rowViewHolder?.gridView?.requestFocus()
                // The selection is set on the row itself and also directly on the grid, but the
                // grid is only touched when it already has an adapter.
                selectedPosition = tabPos
                rowViewHolder?.run {
                    if (gridView.adapter != null) {
                        gridView.requestFocus()
                        gridView.setSelectedPosition(tabPos)
                    }
                }
                // The extra scroll waits 300 ms and is posted only while the purchase button is
                // visible.
                if (purchase_now.visibility == View.VISIBLE) {
                    handler.postDelayed(ScrollToTabRunnable(rowViewHolder!!.gridView, tabPos), 300)
                }
            }
        }
    }

    override fun updateStatusLabel(statusLabelInfo: PurchaseOptionState.StatusLabel) {
        with(statusLabelInfo) {
            if (visible) {
                statusLabel.text = text
                statusLabel.setVisible()
            } else {
                statusLabel.setGone()
            }
        }
    }

    /**
     * Hiding changes only visibility, so the button keeps its last title and enabled state.
     */
    override fun updatePurchaseButton(purchaseText: String, toShow: Boolean, enabled: Boolean) {
        if (toShow) {
            with(purchase_now) {
                setTitle(purchaseText)
                isVisible = true
                isEnabled = enabled
            }
        } else {
            purchase_now.isVisible = false
        }
    }

    override fun setPurchaseOptionsVisibility(toShow: Boolean) {
        purchase_options.isVisible = toShow
    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showSeasonData(title: String, subtitle: CharSequence, logo: String) {
        season_title.text = title
        season_subtitle.text = subtitle
    }

    override fun showPurchaseOptionsScreen(purchaseParam: PurchaseParam) {
        router.showPurchaseParam(purchaseParam)
    }

    /**
     * For example, an option with any service id uses mediaItemId, while an option with no service
     * id and a null contentId uses 0. The purchase is always started as ContentType.MEDIA_ITEM,
     * and a SeasonPurchaseAction that carries both ids is handed to startPurchase.
     */
    override fun showBillingScreen(mediaItemId:Int, seasonId:Int, purchaseOption: PurchaseOption) {
        //with a service the media item is bought, otherwise the option's own content
        val contentId =
            if (purchaseOption.serviceId != null) mediaItemId else (purchaseOption.contentId ?: 0)

        router.startPurchase(
            purchaseOption,
            contentId,
            ContentType.MEDIA_ITEM,
            SeasonPurchaseAction(mediaItemId,seasonId)
        )
    }

    /**
     * The season is put into the intent under ARG_SEASON, and the result is set with RESULT_OK
     * before finish so the calling activity receives it.
     */
    override fun setResultAndClose(season: Season) {
        Intent().apply {
            putExtra("ARG_SEASON", season)
            requireActivity().setResult(Activity.RESULT_OK, this)
        }
        requireActivity().finish()
    }

    /**
     * The click handler receives the screen data first, and then the base class handles the same
     * data.
     */
    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        itemClickListener.setItemSource(analyticData)
        super.showAnalyticData(analyticData)
    }

    override fun showSeasonsLoadError() =
        ToastHelper.error(requireContext(), getString(R.string.problem_to_load_seasons)).show()
}
