/*
 * Binds the fragment's single presenter field for Moxy. providePresenter does not create a
 * presenter: it reuses the one the fragment built and sets its target from the activity's extras.
 * bind then writes the chosen presenter back into the fragment.
 */
package com.tordaria.zabava.ui.mediaview

import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import app.util3.getSerializableExtra
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.mediaview.TargetLink

open class `MediaViewDetailsFragment$$PresentersBinder` : PresenterBinder<MediaViewDetailsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MediaViewDetailsFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    open inner class PresenterFieldBinding : PresenterField<MediaViewDetailsFragment>("presenter", null, MediaViewPresenter::class.java) {

        override fun bind(delegated: MediaViewDetailsFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = (presenter as MediaViewPresenter)
        }

        override fun providePresenter(delegated: MediaViewDetailsFragment): MvpPresenter<*> {
            val fragment = delegated
            val presenter = fragment.presenter
            // The extra must exist and be a TargetLink.MediaView, or the cast throws.
            presenter.mediaViewTarget = fragment.requireActivity().getSerializableExtra("KEY_MEDIA_VIEW_LINK") as TargetLink.MediaView
            return fragment.presenter
        }

    }

}
