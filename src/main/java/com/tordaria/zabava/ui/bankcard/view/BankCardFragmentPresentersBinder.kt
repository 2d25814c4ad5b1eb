/*
 * Binds the fragment's presenter field for Moxy, with one field descriptor named "presenter". Its
 * bind assigns the presenter into the fragment. Its providePresenter returns the already-injected
 * fragment.presenter after setting cardIndex to -1, pendingId to 0 and state to the host's
 * bankCardParams. This means the fragment must be injected and hosted in BankCardActivity before
 * the call.
 */
package com.tordaria.zabava.ui.bankcard.view

import com.tordaria.zabava.ui.bankcard.BankCardActivity
import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BankCardFragment$$PresentersBinder` : PresenterBinder<BankCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BankCardFragment>> {
        return mutableListOf<PresenterField<in BankCardFragment>>().apply {
            add(BankCardPresenterField())
        }
    }

    inner class BankCardPresenterField : PresenterField<BankCardFragment>(
        "presenter",
        null,
        BankCardPresenter::class.java
    ) {
        override fun bind(target: BankCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BankCardPresenter
        }

        override fun providePresenter(fragment: BankCardFragment): MvpPresenter<*> {
            return fragment.presenter.apply {
                cardIndex = -1
                pendingId = 0
                state = (fragment.activity as BankCardActivity).bankCardParams
            }
        }
    }
}
