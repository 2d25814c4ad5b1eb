/*
 * Moxy binder for TestBillingFragment's single presenter field; bind stores the presenter Moxy
 * hands back, and providePresenter reuses the instance Dagger injected instead of creating one.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TestBillingFragment$$PresentersBinder` : PresenterBinder<TestBillingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TestBillingFragment>> {
        return arrayListOf<PresenterField<in TestBillingFragment>>(
            PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<TestBillingFragment>(
        "presenter",
        null,
        TestBillingPresenter::class.java
    ) {

        override fun bind(target: TestBillingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TestBillingPresenter
        }

        override fun providePresenter(target: TestBillingFragment): MvpPresenter<*> {
            // Requires injection to have happened already; TestBillingFragment injects in onCreate
            // before calling super.
            return target.presenter
        }

    }
}
