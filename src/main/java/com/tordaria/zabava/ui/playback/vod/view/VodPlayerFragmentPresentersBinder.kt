/*
 * Connects VodPlayerFragment's presenter field to Moxy: one untagged VodPlayerPresenter field
 * named "presenter", created through the fragment's providePresenter and assigned back after a
 * cast.
 */
package com.tordaria.zabava.ui.playback.vod.view

import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `VodPlayerFragment$$PresentersBinder` : PresenterBinder<VodPlayerFragment>() {

    inner class PresenterFieldImpl : PresenterField<VodPlayerFragment>(
        "presenter",
        null,
        VodPlayerPresenter::class.java
    ) {
        override fun bind(target: VodPlayerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VodPlayerPresenter
        }

        override fun providePresenter(delegateTag: VodPlayerFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in VodPlayerFragment>> {
        // Returns a new one-element list on each call.
        val presenters = ArrayList<PresenterField<in VodPlayerFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }
}
