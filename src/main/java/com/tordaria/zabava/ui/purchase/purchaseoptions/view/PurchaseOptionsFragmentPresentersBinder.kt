/*
 * Lets Moxy bind PurchaseOptionsFragment's single presenter field. Instead of creating a new
 * presenter, it returns the one the fragment built in onCreate, after filling in its purchaseParam
 * and screen analytic. It then writes the bound presenter back into the fragment's field.
 */
package com.tordaria.zabava.ui.purchase.purchaseoptions.view

import com.tordaria.zabava.ui.purchase.purchaseoptions.presenter.PurchaseOptionsPresenter
import app.analytic.data.ScreenAnalyticData
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `PurchaseOptionsFragment$$PresentersBinder` : PresenterBinder<PurchaseOptionsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PurchaseOptionsFragment>> {
        val fields = ArrayList<PresenterField<in PurchaseOptionsFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<PurchaseOptionsFragment>("presenter", null, PurchaseOptionsPresenter::class.java) {
        override fun bind(target: PurchaseOptionsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PurchaseOptionsPresenter
        }

        override fun providePresenter(delegateTag: PurchaseOptionsFragment): PurchaseOptionsPresenter {
            // This reads the fragment's own presenter, so onCreate must assign it first. Accessing
            // purchaseParam here triggers the fragment's lazy read of the activity extras.
            return delegateTag.presenter.apply {

                purchaseParam = delegateTag.purchaseParam

                // Both presenter fields are lateinit and are needed before the presenter's first
                // attach. For a title Movie, the label is the all-options string, a colon, a
                // space, then Movie.
                defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                        AnalyticScreenLabelTypes.ADDITIONAL,
                        "${resourceResolver.getString(R.string.purchase_options_all)}: ${purchaseParam.title()}"
                )
            }
        }
    }
}
