/*
 * Connects the fragment's presenter field to Moxy by name: Moxy receives the fragment's injected
 * presenter and assigns the bound one back into that field.
 */
package com.tordaria.zabava.ui.mediapositions.view

import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MediaPositionListFragment$$PresentersBinder` : PresenterBinder<MediaPositionListFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<MediaPositionListFragment>("presenter", null, MediaPositionListPresenter::class.java) {

        override fun bind(target: MediaPositionListFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy passes any other presenter type.
            target.presenter = presenter as MediaPositionListPresenter
        }

        override fun providePresenter(delegateTarget: MediaPositionListFragment): MvpPresenter<*> {
            // Returns the Dagger-injected instance, so that field must already be set.
            return delegateTarget.presenter
        }
    }

    /**
     * Returns a single binding, for the one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MediaPositionListFragment>> {
        return mutableListOf(
            PresenterFieldBinding()
        )
    }
}
