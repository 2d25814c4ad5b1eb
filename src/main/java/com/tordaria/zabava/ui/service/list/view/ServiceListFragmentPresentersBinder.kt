/*
 * Lets Moxy set and read the fragment's presenter through a single field binding named presenter,
 * typed as ServiceListPresenter.
 */
package com.tordaria.zabava.ui.service.list.view

import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ServiceListFragment$$PresentersBinder` : PresenterBinder<ServiceListFragment>() {
    inner class PresenterFieldBinding : PresenterField<ServiceListFragment>("presenter", null, ServiceListPresenter::class.java) {
        override fun bind(target: ServiceListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ServiceListPresenter
        }

        /**
         * Returns the presenter that was already injected, so Moxy uses that instance rather than
         * making its own.
         */
        override fun providePresenter(delegated: ServiceListFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ServiceListFragment>> {
        return listOf(PresenterFieldBinding())
    }
}
