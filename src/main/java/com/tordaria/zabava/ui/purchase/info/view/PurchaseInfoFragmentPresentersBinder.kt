/*
 * Connects PurchaseInfoFragment's presenter field to moxy: one field, named presenter, is
 * declared, and providePresenter fills the fragment's own presenter with the purchase and an
 * ADDITIONAL analytics label titled by getTitle before returning it.
 */
package com.tordaria.zabava.ui.purchase.info.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `PurchaseInfoFragment$$PresentersBinder` : PresenterBinder<PurchaseInfoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PurchaseInfoFragment>> =
        ArrayList<PresenterField<in PurchaseInfoFragment>>(1).apply { add(PresenterFieldBinding()) }

    inner class PresenterFieldBinding : PresenterField<PurchaseInfoFragment>(
        "presenter", null, PurchaseInfoPresenter::class.java
    ) {
        override fun bind(target: PurchaseInfoFragment, presenter: MvpPresenter<*>) {
            // Writes whichever presenter moxy supplies into the fragment, replacing the one built
            // in onCreate.
            target.presenter = presenter as PurchaseInfoPresenter
        }

        override fun providePresenter(delegateTarget: PurchaseInfoFragment): MvpPresenter<*> {
            delegateTarget.apply {
                // Reads the fragment's lazy purchase, so the arguments must already hold it.
                presenter.purchase = purchase
                presenter.defaultScreenAnalytic = ScreenAnalyticData.Data(AnalyticScreenLabelTypes.ADDITIONAL, getTitle())
            }

            return delegateTarget.presenter
        }
    }
}
