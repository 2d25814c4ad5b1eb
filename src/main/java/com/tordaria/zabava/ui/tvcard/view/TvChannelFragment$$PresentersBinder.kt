/*
 * Connects Moxy to the fragment's presenter field. providePresenter gives Moxy the instance
 * already injected into the fragment, and bind writes the instance Moxy keeps back into that
 * field.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TvChannelFragment$$PresentersBinder` : PresenterBinder<TvChannelFragment>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in TvChannelFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding :
        PresenterField<TvChannelFragment>("presenter", null, TvChannelPresenter::class.java) {
        override fun bind(container: TvChannelFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field binding declares TvChannelPresenter as its
            // presenter type.
            container.presenter = presenter as TvChannelPresenter
        }

        override fun providePresenter(delegated: TvChannelFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }
}
