/*
 * Hands EpgSelectorFragment's injected presenter to Moxy under the "presenter" field, setting its
 * channelId from the fragment's channel first, and bind writes the chosen presenter back into the
 * fragment.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EpgSelectorFragment$$PresentersBinder` : PresenterBinder<EpgSelectorFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EpgSelectorFragment>> {
        return arrayListOf(EpgPresenterField())
    }

    inner class EpgPresenterField : PresenterField<EpgSelectorFragment>(
        "presenter",
        null, EpgSelectorPresenter::class.java) {
        override fun bind(target: EpgSelectorFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EpgSelectorPresenter
        }

        override fun providePresenter(delegateTag: EpgSelectorFragment): MvpPresenter<*> {
            // Reads the already injected presenter rather than building one, so injection must
            // finish before Moxy asks for it.
            return delegateTag.presenter.apply {
                channelId = delegateTag.channel.id
            }
        }
    }
}
