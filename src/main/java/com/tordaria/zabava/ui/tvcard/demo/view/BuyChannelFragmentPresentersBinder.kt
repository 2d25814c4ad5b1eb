/*
 * Connects BuyChannelFragment's presenter field to Moxy. It lists that single field. When Moxy
 * asks for a presenter, it returns the fragment's injected instance after setting its channel, its
 * purchase-dialog flag from the arguments and its screen analytics data. bind writes the presenter
 * Moxy delivers back into the fragment.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `BuyChannelFragment$$PresentersBinder` : PresenterBinder<BuyChannelFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BuyChannelFragment>> {
        val fields = ArrayList<PresenterField<in BuyChannelFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<BuyChannelFragment>("presenter", null, BuyChannelPresenter::class.java) {

        override fun bind(fragment: BuyChannelFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as BuyChannelPresenter
        }

        /**
         * This needs injection to have run, or the lateinit read fails. The channel is set before
         * getPurchaseStatus reads it. The purchase flag defaults to false, and a missing service
         * gives an empty path, for example "user/services/7" for service id 7.
         */
        override fun providePresenter(fragment: BuyChannelFragment): MvpPresenter<*> {
            val presenter = fragment.presenter
            presenter.channel = fragment.channelProvider
            presenter.purchaseRequested = fragment.requireArguments().getBoolean("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA",
                            false)

            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.MESSAGE,
                    presenter.getPurchaseStatus(presenter.channel),
                    presenter.service?.let { "user/services/${it.id}" } ?: "")
            return presenter
        }
    }
}
