/*
 * Shows a single row of recommendation cards plus a button, inside a rows fragment driven by
 * VodRecommendationPresenter. onCreate injects dependencies, sizes the row from the layout
 * calculator and routes card clicks to presenter.selectItem. The presenter then pushes items
 * through showRecommendationData, which refills the adapter and moves focus to the grid. close
 * removes the fragment in a transaction. When its view is destroyed, the target fragment is asked
 * to refresh if it is Refreshable.
 */
package com.tordaria.zabava.ui.playback.recommendation.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.d
import androidx.leanback.widget.P
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import app.tv.browse.RowsFragment
import ui.card2.LayoutCalculator
import ui.card2.ToggleSource
import app.clicks.ViewClickDispatcher
import com.tordaria.zabava.ui.playback.recommendation.presenter.VodRecommendationPresenter
import app.refill.AppComponent
import javax.inject.Inject
import app.mediaview3.FragmentActionListener
import modules.AppModule
import moxy.presenter.InjectPresenter
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.recommendations.RecommendationsView
import app.recommendations.Refreshable
import app.regions.FocusChangeListener
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.UiKitButton
import app.ui.support.ScreenRouter
import app.ui.support.findRouter

class VodRecommendationFragment : RowsFragment(), RecommendationsView, ToggleSource {

    companion object {
        /**
         * Passed as the two middle arguments of the row presenter setup in onCreate.
         */
        const val ZERO_FLAG = 0
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: VodRecommendationPresenter

    @Inject
    lateinit var itemClickListener: ContentClickHandler

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    @Inject
    lateinit var router: ScreenRouter

    override fun getLayoutResId(): Int = R.layout.vod_recommendation_layout

    /**
     * Injection must run before super.onCreate because the lateinit fields below are read right
     * after it. The cast throws if the router is not a ScreenComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as AppComponent.ScreenComponent).createPreviewComponent(AppModule()).injectVodRecommendationFragment(this)
        super.onCreate(savedInstanceState)
        val rowPresenter = ConfigurableListRowPresenter(1, true)
        val cardWidthData = uiCalculator.uiData
        val bottomPadding = resources.getDimensionPixelOffset(R.dimen.vod_recommendation_row_bottom_padding)

        // Card width comes from the calculator, zeros go in the middle, and the bottom padding
        // comes from resources.
        rowPresenter.P(
            cardWidthData.cardWidth(),
            ZERO_FLAG,
            ZERO_FLAG,
            bottomPadding
        )

        rowPresenter.v = cardWidthData.itemSpacing()

        this.rowPresenter = rowPresenter
        this.rowPresenter.b.d = true
        adapter = ArrayObjectAdapter(cardPresenterSelector)
        // Clicked cards reach the presenter through this filter.
        itemClickListener.clickFilter = { item ->
            presenter.selectItem(item)
        }
        itemSelector = itemClickListener
        // The safe calls skip these assignments when no row view holder exists yet.
        rowViewHolder?.onItemViewClickedListener = itemClickListener
        rowAdapter = FragmentActionListener(this)
        rowViewHolder?.onItemViewSelectedListener = rowAdapter
    }

    /**
     * The click handler gets the analytic data before the base class handles it.
     */
    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        itemClickListener.disposables = analyticData
        super.showAnalyticData(analyticData)
    }

    /**
     * The cast throws if the layout has no recommendationDeclineButton. Clicks and focus changes
     * on it both go back to this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.recommendationDeclineButton) as UiKitButton).setOnClickListener(
            ViewClickDispatcher(this)
        )
        (this.view?.findViewById<View>(R.id.recommendationDeclineButton) as UiKitButton).onFocusChangeListener = FocusChangeListener(this)
    }

    /**
     * requireFragmentManager throws when the fragment is not attached. commit schedules the
     * removal rather than running it at once.
     */
    override fun close() {
        val fragmentManager = requireFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }

    /**
     * Removes this fragment and reports true.
     */
    override fun isEnabled(): Boolean {
        close()
        return true
    }

    /**
     * Both values are set only for the length of the base call, then reset to false and -1.
     */
    override fun setSelectedRow(position: Int) {
        rowPresenter.x = true
        rowPresenter.A = position
        super.setSelectedRow(position)
        rowPresenter.x = false
        rowPresenter.A = -1
    }

    /**
     * Runs the caller's action with the injected router.
     */
    override fun applyUpdate(lambda: (router: ScreenRouter) -> Unit) {
        lambda(router)
    }

    /**
     * Replaces the whole row: for example, three blocks become three cards at positions 0 to 2,
     * and any older cards are cleared. With no adapter nothing changes, but focus is still
     * requested.
     */
    override fun showRecommendationData(recommendationList: List<MediaBlockBaseItem<*>>) {
        adapter?.apply {
            clear()
            addAll(0, recommendationList.map { it.item })
        }

        val rowViewHolder = this.rowViewHolder
        if (rowViewHolder != null) {
            rowViewHolder.gridView?.requestFocus()
        }
    }

    /**
     * The target is refreshed before the base teardown, and a target that is not Refreshable is
     * skipped.
     */
    override fun onDestroyView() {
        (targetFragment as? Refreshable)?.refresh()
        super.onDestroyView()
    }
}
