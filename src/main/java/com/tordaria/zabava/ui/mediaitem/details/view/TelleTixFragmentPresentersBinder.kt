package com.tordaria.zabava.ui.mediaitem.details.view

import com.tordaria.zabava.ui.mediaitem.details.presenter.TelleTixPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for the fragment's single presenter field, which is registered under the name
 * "presenter".
 */
class TelleTixFragmentPresentersBinder : PresenterBinder<TelleTixFragment>() {

    private class PresenterBinding : PresenterField<TelleTixFragment>(
            "presenter", null, TelleTixPresenter::class.java) {

        override fun bind(target: TelleTixFragment, presenter: MvpPresenter<*>) {
            // The cast throws if moxy hands over a presenter of any other type.
            target.presenter = presenter as TelleTixPresenter
        }

        override fun providePresenter(target: TelleTixFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TelleTixFragment>> {
        // Capacity 1 matches the one field bound below.
        val presenterBindings = ArrayList<PresenterField<in TelleTixFragment>>(1)
        presenterBindings.add(PresenterBinding())
        return presenterBindings
    }

}
