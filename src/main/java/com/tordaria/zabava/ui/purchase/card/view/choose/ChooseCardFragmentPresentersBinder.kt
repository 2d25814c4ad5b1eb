/*
 * Moxy binder for ChooseCardFragment with one presenter field, named presenter. providePresenter
 * does not build a new presenter. It takes the instance already set in the fragment's onCreate,
 * fills it with the fragment's argument values and a screen analytics label, and returns it. bind
 * then writes the presenter Moxy hands back into the same field.
 */
package com.tordaria.zabava.ui.purchase.card.view.choose

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.purchase.card.presenter.choose.ChooseCardPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `ChooseCardFragment$$PresentersBinder` : PresenterBinder<ChooseCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChooseCardFragment>> {
        return mutableListOf(ChoosePresenterField())
    }

    inner class ChoosePresenterField : PresenterField<ChooseCardFragment>("presenter", null, ChooseCardPresenter::class.java) {
        override fun bind(target: ChooseCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChooseCardPresenter
        }

        override fun providePresenter(target: ChooseCardFragment): ChooseCardPresenter {
            val fragment = target
            // Reading the three lazies here forces the argument casts, so missing card or refill
            // arguments fail when the presenter is provided.
            return fragment.presenter.apply {
                bankCardsResponse = fragment.cardsResponseLazy.value
                refillAccountData = fragment.refillAccountLazy.value
                paymentMethod = fragment.paymentMethodLazy.value
                defaultScreenAnalytic = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.ADDITIONAL, fragment.getString(R.string.purchases_choose_card_title))
            }
        }
    }
}
