/*
 * A Moxy presenter binder for the media item details fragment, with one field, "presenter". Moxy
 * takes the presenter that field already holds and writes back whatever presenter it binds.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class MediaItemDetailsFragmentPresentersBinder : PresenterBinder<MediaItemDetailsFragment>() {

    private class PresenterBinding : PresenterField<MediaItemDetailsFragment>(
            "presenter", null, MediaItemDetailsPresenter::class.java) {

        override fun bind(target: MediaItemDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared for MediaItemDetailsPresenter.
            target.presenter = presenter as MediaItemDetailsPresenter
        }

        override fun providePresenter(target: MediaItemDetailsFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MediaItemDetailsFragment>> {
        // The capacity is 1 because the fragment has one presenter field.
        val presenterBindings = ArrayList<PresenterField<in MediaItemDetailsFragment>>(1)
        presenterBindings.add(PresenterBinding())
        return presenterBindings
    }

}
