/*
 * Shows a sale screen for one media item, with a header above a six-column grid of recommended
 * cards. The header holds the item's name, an info line, its age rating, its image and a row of
 * actions. onCreate takes its dependencies from the host's screen component, builds the presenter
 * by hand before the base onCreate, and then sets up the grid presenter. onViewCreated pads and
 * aligns the grid and attaches the card adapter that showRecommendation appends to. The presenter
 * drives the rest through MediaItemDetailsView calls, and setResultAndClose sends a purchase flag
 * back to the calling activity and finishes it.
 */
package com.tordaria.zabava.ui.salescreen.view

import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter
import app.analytic.data.ScreenAnalyticData
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.TypedDispatcher
import app.refill.AppComponent
import app.leanback.presenter.CardPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.ui.utils.parseColor
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import app.mediaitem.details.MediaItemDetailsView
import dimens.DimenUtils
import app.util2.withExtras
import app.mvp2.AnalyticsBaseFragment
import ui.salescreen.SaleScreenHeaderPresenter
import app.image2.loadImage
import java.util.Objects
import ui.card2.LayoutCalculator
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.tw.R
import app.ui.utils.getAttrColor
import app.util4.ResourceResolver
import app.util3.SharedUtilsKt.secondsToMinutesAndSeconds

class SaleScreenFragment : AnalyticsBaseFragment(), MediaItemDetailsView {

    @InjectPresenter
    lateinit var presenter: SaleScreenPresenter

    /**
     * These lateinit fields are assigned by hand in onCreate; reading any of them before that
     * throws.
     */
    lateinit var itemViewClickedListener: ContentClickHandler

    lateinit var router: ScreenRouter

    lateinit var resourceResolver: ResourceResolver

    lateinit var cardPresenterSelector: CardPresenterSelector

    lateinit var uiCalculator: LayoutCalculator

    /**
     * One header presenter serves the whole fragment, and the show methods write into its rowView.
     */
    private val headerPresenter = SaleScreenHeaderPresenter(TypedDispatcher(this))
    private lateinit var compositionItemsAdapter: ArrayObjectAdapter
    /**
     * Nullable so that showActions builds the action grid only on its first call.
     */
    private var actionsAdapter: ArrayObjectAdapter? = null

    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        // Runs the given lambda against the router that onCreate took from the screen component.
        lambda(router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are taken from the screen component of the hosting activity
        val component = findRouter() as AppComponent.ScreenComponentImpl
        val appComponent = component.appComponent
        val screenComponent = component.screenComponent
        analyticManager = Objects.requireNonNull(
            appComponent.configModule.provideAnalyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )

        // The presenter must be set before super.onCreate, because the binder's providePresenter
        // returns this field as it stands.
        presenter = SaleScreenPresenter(
            Objects.requireNonNull(
                appComponent.networkModule.resolver(),
                "Cannot return null from a non-@Nullable component method"
            ),
            Objects.requireNonNull(
                appComponent.catalogModule.watchMoreHelper(),
                "Cannot return null from a non-@Nullable component method"
            ),
            Objects.requireNonNull(
                appComponent.deviceModule.rxSchedulers(),
                "Cannot return null from a non-@Nullable component method"
            )
        )

        itemViewClickedListener = screenComponent.provideSettingsView()
        router = screenComponent.routerProvider.get()

        resourceResolver = Objects.requireNonNull(
            appComponent.networkModule.resolver(),
            "Cannot return null from a non-@Nullable component method"
        )

        cardPresenterSelector = screenComponent.provideChannelCardView()

        uiCalculator = Objects.requireNonNull(
            appComponent.resourceModule.uiCalculator(),
            "Cannot return null from a non-@Nullable component method"
        )

        // Runs only after every dependency above has been assigned.
        super.onCreate(savedInstanceState)

        // Shows six cards per row.
        val rowsPresenter = VerticalGridPresenter(3, true).apply { numberOfColumns = 6 }

        setGridPresenter(rowsPresenter)
        // The same click handler is set on the fragment and on the grid presenter.
        itemClickListener = itemViewClickedListener
        rowsPresenter.onItemViewClickedListener = itemViewClickedListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading progress is hidden as soon as the view exists.
        hideLoadingProgress()

        // The card padding goes into the first and third slots, and 24 dp into the second and
        // fourth.
        uiCalculator.uiData.cardPadding
            .also { setGridPadding(it, DimenUtils.dpToPx(24), it, DimenUtils.dpToPx(24)) }
        // With no action in the header (one plain purchase option) the focus starts in the grid and
        // never leaves it, so the header stays and the grid, as tall as the screen, runs on below
        // the window: the focused line is scrolled to the grid's top instead.
        gridViewHolder?.gridView?.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            windowAlignmentOffsetPercent = 0f
            windowAlignmentOffset = DimenUtils.dpToPx(24)
            itemAlignmentOffsetPercent = 0f
        }

        // The card adapter exists only from here on, so showRecommendation called before
        // onViewCreated would hit an uninitialized lateinit.
        compositionItemsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        setRowsPresenter(compositionItemsAdapter)
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // The click handler gets the screen's analytics data so item clicks can carry it.
        itemViewClickedListener.setItemSource(analyticData)
    }

    override fun setResultAndClose(isSuccessfullyPurchased: Boolean) {
        requireActivity().apply {
            // The result is always RESULT_OK; whether the purchase succeeded travels in the
            // IS_CONTENT_PURCHASED extra, and apply returns the activity that is then finished.
            val intent = Intent()
            intent.withExtras("IS_CONTENT_PURCHASED" to isSuccessfullyPurchased)
            setResult(Activity.RESULT_OK, intent)
        }.finish()
    }

    override fun onDestroyView() {
        // Click state is reset before the base class tears down the view.
        itemViewClickedListener.resetClickState()
        super.onDestroyView()
    }

    override fun getHeaderPresenter() = headerPresenter

    override fun showRecommendation(title: String, items: List<*>) {
        headerPresenter
            .apply { rowView.findViewById<TextView>(R.id.dortaLorTitle).text = title }

        // Items are appended after the current last one, so repeated calls add to the grid rather
        // than replace it.
        compositionItemsAdapter.addAll(compositionItemsAdapter.size(), items)
    }

    override fun showActions(actions: List<Action>) {
        if (actionsAdapter == null) {
            val adapter = ArrayObjectAdapter(DetailsActionPresenter())
            headerPresenter.configureGrid(adapter)
            actionsAdapter = adapter
        }

        // Each call replaces the whole action list: clear first, then insert from position 0.
        actionsAdapter?.clear()
        actionsAdapter?.addAll(0, actions)
    }

    override fun showMediaInfo(mediaItemFullInfo: MediaItemFullInfo) {
        headerPresenter.apply {
            rowView.findViewById<TextView>(R.id.mediaName).text = mediaItemFullInfo.name
            rowView.findViewById<TextView>(R.id.mediaInfo).text = mediaInfoToString(mediaItemFullInfo)
            rowView.findViewById<TextView>(R.id.mediaAge).text = ageRestrictions(mediaItemFullInfo)
        }
    }

    private fun mediaInfoToString(mediaItemFullInfo: MediaItemFullInfo): String {
        return with(StringBuilder()) {
            // Parts are joined by three spaces; for example, countries A and B, year 2010, a type
            // other than film or episode and one asset of quality HD give "A   B   2010   HD".
            for (country in mediaItemFullInfo.countries) {
                append(country)
                append("   ")
            }
            append(mediaItemFullInfo.year)

            if (mediaItemFullInfo.type == MediaItemType.FILM || mediaItemFullInfo.type == MediaItemType.EPISODE) {
                val (min, sec) = secondsToMinutesAndSeconds(mediaItemFullInfo.duration)

                append("   ")
                append(headerPresenter.rowView.context.getString(R.string.media_item_duration_format,
                        min, sec))
            }

            mediaItemFullInfo.assets.contentAssets?.forEach { asset ->
                append("   ")
                // An asset with no quality still adds the separator, followed by an empty title.
                append(asset.quality?.title ?: "")
            }
            toString()
        }
    }

    private fun ageRestrictions(mediaItemFullInfo: MediaItemFullInfo): String {
        return with(StringBuilder()) {
            // For example, an age of 16 gives "16+".
            append(mediaItemFullInfo.ageLevel.age.toString())
            append("+")
            toString()
        }
    }

    override fun showMediaImage(logo: String, color: String?) {
        val defaultColor = requireContext().getAttrColor(R.color.default_card_presenter_background)
        // defaultColor is handed to parseColor as the fallback for the media color.
        val overlayColor = color.parseColor(defaultColor)

        headerPresenter.apply {
            val placeHolder = resourceResolver.getDrawable(R.drawable.placeholder_white)
            // Placeholder is tinted with the media color mixed half and half with black
            placeHolder?.setTint(ColorUtils.blendARGB(overlayColor, Color.BLACK, 0.5f))
            // Shown in place of the image when loading fails, while the tinted placeholder shows
            // during the load.
            val errorDrawable = resourceResolver.getDrawable(R.drawable.placeholder_error)

            rowView.findViewById<ImageView>(R.id.mediaImage).loadImage(
                logo,
                paramErrorPlaceholder = errorDrawable,
                paramPlaceholder = placeHolder
            )
        }
    }
}
