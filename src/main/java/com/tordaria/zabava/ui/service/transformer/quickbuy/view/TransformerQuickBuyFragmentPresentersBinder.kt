/*
 * Lets Moxy bind the quick-buy fragment's single presenter field. getPresenterFields returns that
 * one field, and bind stores a given presenter into the fragment. providePresenter does not create
 * a presenter: it reuses the one the fragment built in onCreate and fills it from the fragment's
 * arguments.
 */
package com.tordaria.zabava.ui.service.transformer.quickbuy.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.R

class `TransformerQuickBuyFragment$$PresentersBinder` : PresenterBinder<TransformerQuickBuyFragment>() {
    override fun getPresenterFields(): List<PresenterField<in TransformerQuickBuyFragment>> {
        return arrayListOf(TransformerQuickBuyPresenterField())
    }

    inner class TransformerQuickBuyPresenterField :
        PresenterField<TransformerQuickBuyFragment>("presenter", null, TransformerQuickBuyPresenter::class.java) {

        override fun bind(target: TransformerQuickBuyFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TransformerQuickBuyPresenter
        }

        override fun providePresenter(delegateTarget: TransformerQuickBuyFragment): MvpPresenter<*> {
            // Needs presenter to be set by onCreate and the arguments bundle to exist, and
            // PURCHASE_OPTION_EXTRA must hold a PurchaseOption. A content type that is missing or
            // of another type becomes null through as?.
            return delegateTarget.presenter.apply {
                this.purchaseOption = delegateTarget.arguments!!
                    .getSerializable("PURCHASE_OPTION_EXTRA") as PurchaseOption
                // Bundle.getInt returns 0 when the key is absent.
                this.serviceId = delegateTarget.arguments!!.getInt("TRIGGER_ID_EXTRA")
                this.contentType = delegateTarget.arguments!!
                    .getSerializable("TRIGGER_CONTENT_TYPE_EXTRA") as? ContentType
                val title = delegateTarget.getString(R.string.transformer_quick_buy_title)
                // Screen analytics use the MESSAGE label, with the localized screen title as the
                // name.
                this.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MESSAGE, title)
            }
        }
    }
}
