/*
 * Binds SaleScreenFragment's single presenter field for Moxy, and bind stores the presenter Moxy
 * hands back. providePresenter does not create a presenter: it returns the one the fragment built
 * in onCreate. Before returning it, it fills in the media item, an optional recommendation shelf
 * and the screen analytics data, taken from the hosting activity.
 */
package com.tordaria.zabava.ui.salescreen.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import app.util3.getSerializableExtra

class `SaleScreenFragment$$PresentersBinder` : PresenterBinder<SaleScreenFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SaleScreenFragment>> {
        val presenters = ArrayList<PresenterField<in SaleScreenFragment>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

    inner class PresenterBinding : PresenterField<SaleScreenFragment>(
        "presenter", null, SaleScreenPresenter::class.java
    ) {

        override fun bind(target: SaleScreenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SaleScreenPresenter
        }

        override fun providePresenter(target: SaleScreenFragment): SaleScreenPresenter {
            // The hard cast throws when the media item extra is missing, while the shelf below
            // uses as? and may be null.
            val mediaItem = target.requireActivity()
                .getSerializableExtra("EXTRA_SALE_SCREEN_MEDIA_ITEM") as MediaItemFullInfo
            val recommendationBlock = target.requireActivity()
                .getSerializableExtra("EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK") as? ShelfMediaBlock
            return target.presenter.apply {
                this.mediaItem = mediaItem
                this.shelfMediaBlock = recommendationBlock
                // Screen analytics get the ADDITIONAL label and a name made of a fixed text prefix
                // followed by the item's title.
                val screenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.ADDITIONAL,
                    "\u041f\u0440\u043e\u0434\u0430\u044e\u0449\u0438\u0439 \u044d\u043a\u0440\u0430\u043d. " +
                            mediaItem.title()
                )
                this.screenAnalytic = screenAnalytic
            }
        }
    }
}
