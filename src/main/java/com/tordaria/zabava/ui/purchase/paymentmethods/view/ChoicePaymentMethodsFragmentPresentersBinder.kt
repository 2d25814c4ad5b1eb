/*
 * Binds ChoicePaymentMethodsFragment's presenter field for Moxy through a single PresenterField.
 * bind stores the presenter Moxy delivers into the fragment. providePresenter returns the instance
 * the fragment built in onCreate, rather than creating a new one.
 */
package com.tordaria.zabava.ui.purchase.paymentmethods.view

import com.tordaria.zabava.ui.purchase.paymentmethods.presenter.ChoicePaymentMethodsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@SuppressWarnings("unchecked")
class `ChoicePaymentMethodsFragment$$PresentersBinder` : PresenterBinder<ChoicePaymentMethodsFragment>() {

    inner class PresenterFieldBinding : PresenterField<ChoicePaymentMethodsFragment>("presenter", null, ChoicePaymentMethodsPresenter::class.java) {
        override fun bind(delegated: ChoicePaymentMethodsFragment, presenter: MvpPresenter<*>) {
            delegated
                .presenter = presenter as ChoicePaymentMethodsPresenter
        }

        /**
         * Reads the lateinit field, so onCreate must assign it before Moxy calls this, or the read
         * throws.
         */
        override fun providePresenter(delegated: ChoicePaymentMethodsFragment): MvpPresenter<*> {
            val presenter = delegated.presenter
            // Reads the payment methods from the fragment arguments before the presenter is handed out
            delegated.paymentMethodsResponse
            return presenter
        }
    }

    /**
     * Only the one binding, for the field named presenter, is returned.
     */
    override fun getPresenterFields(): List<PresenterField<in ChoicePaymentMethodsFragment>> {
        val fields = ArrayList<PresenterField<in ChoicePaymentMethodsFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }
}
