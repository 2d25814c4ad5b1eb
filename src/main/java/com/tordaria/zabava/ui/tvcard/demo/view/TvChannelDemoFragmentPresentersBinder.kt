/*
 * Lets Moxy obtain and fill in the fragment's presenter. providePresenter returns the instance
 * already injected into the fragment, with the fragment's channel id set on it. bind then puts
 * back into the field the instance that Moxy keeps.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for the single presenter field of TvChannelDemoFragment.
 */
class `TvChannelDemoFragment$$PresentersBinder` : PresenterBinder<TvChannelDemoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TvChannelDemoFragment>> {
        val fields = ArrayList<PresenterField<in TvChannelDemoFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<TvChannelDemoFragment>("presenter", null, TvChannelDemoPresenter::class.java) {

        override fun bind(fragment: TvChannelDemoFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as TvChannelDemoPresenter
        }

        /** Returns the injected presenter (injection must come first), set to the fragment's channel. */
        override fun providePresenter(fragment: TvChannelDemoFragment): MvpPresenter<*> {
            val presenter = fragment.presenter
            // The channel id comes from the fragment arguments, so it is set here, before the
            // presenter is used.
            presenter.selectedChannelId = fragment.channelId
            return presenter
        }
    }
}
