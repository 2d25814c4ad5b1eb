/*
 * Binds BuyConfirmationFragment's presenter field for Moxy. providePresenter does not create a
 * presenter; it takes the one already injected into the fragment and stores the fragment's input
 * params on it. It also gives that presenter a default screen analytics entry with the MANAGEMENT
 * label and purchaseDescription. bind later writes the presenter Moxy keeps back into the field.
 */
package com.tordaria.zabava.ui.purchase.card.view.buy

import com.tordaria.zabava.ui.purchase.card.presenter.buy.BuyConfirmationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import app.analytic.data.ScreenAnalyticData

class `BuyConfirmationFragment$$PresentersBinder`: PresenterBinder<BuyConfirmationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BuyConfirmationFragment>> = arrayListOf(

            object : PresenterField<BuyConfirmationFragment>("presenter", null, BuyConfirmationPresenter::class.java) {

                override fun bind(view: BuyConfirmationFragment, presenter: MvpPresenter<*>) {
                    view.presenter = presenter as BuyConfirmationPresenter
                }

                override fun providePresenter(fragment: BuyConfirmationFragment) = 
					fragment.run { 
						presenter.apply { 
							params = getInputParams()
							defaultScreenAnalytic =
								ScreenAnalyticData.AnalyticScreenEntry(AnalyticScreenLabelTypes.MANAGEMENT, purchaseDescription)
						}
					}
			}

    )
}
