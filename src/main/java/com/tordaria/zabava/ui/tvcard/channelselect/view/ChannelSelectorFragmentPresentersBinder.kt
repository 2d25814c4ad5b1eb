/*
 * Binds ChannelSelectorFragment's presenter field for Moxy. providePresenter hands over the
 * presenter already injected into the fragment, unchanged, so injection must finish before Moxy
 * asks for it. bind writes the presenter Moxy keeps back into the same field.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view

import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChannelSelectorFragment$$PresentersBinder`: PresenterBinder<ChannelSelectorFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChannelSelectorFragment>> = arrayListOf(

            object : PresenterField<ChannelSelectorFragment>("presenter", null, ChannelSelectorPresenter::class.java) {

                override fun bind(view: ChannelSelectorFragment, presenter: MvpPresenter<*>) {
                    view.presenter = presenter as ChannelSelectorPresenter
                }

                override fun providePresenter(fragment: ChannelSelectorFragment) = 
					fragment.run { presenter }
			}

    )
}
