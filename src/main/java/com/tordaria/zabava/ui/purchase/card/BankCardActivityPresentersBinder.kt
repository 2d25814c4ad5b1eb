/*
 * Connects BankCardActivity's presenter field to Moxy. getPresenterFields returns one binding, for
 * the field named presenter. bind writes the presenter Moxy supplies into the activity.
 * providePresenter hands Moxy the activity's injected presenter after loading paymentParams from
 * the launch intent.
 */
package com.tordaria.zabava.ui.purchase.card

import com.tordaria.zabava.ui.purchase.card.presenter.BankCardPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BankCardActivity$$PresentersBinder` : PresenterBinder<BankCardActivity>() {

    private class PresenterBinding : PresenterField<BankCardActivity>(
            "presenter", null, BankCardPresenter::class.java) {

        override fun bind(target: BankCardActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BankCardPresenter
        }

        override fun providePresenter(target: BankCardActivity): MvpPresenter<*> {
            // Hands the screen's input params to the presenter
            return target.presenter.let {
                // This forces inputParamsLazy, so a missing or mistyped ARG_INPUT_PARAMS extra
                // throws when the presenter is provided.
                it.paymentParams = target.inputParamsLazy.value
                it
            }
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in BankCardActivity>> {
        val presenterBindings = ArrayList<PresenterField<in BankCardActivity>>(1)
        presenterBindings.add(PresenterBinding())
        return presenterBindings
    }

}
