/*
 * Binds the Moxy presenter for KaraokePlayerFragment. It declares a single presenter field, and
 * when Moxy asks for a presenter it hands back the Dagger-injected instance rather than creating a
 * new one. Before returning it, it copies the item id from the hosting activity's intent.
 */
package com.tordaria.zabava.ui.playback.karaoke.view

import com.tordaria.zabava.ui.playback.karaoke.presenter.KaraokePlayerPresenter
import app.util3.getIntExtra
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `KaraokePlayerFragment$$PresentersBinder` : PresenterBinder<KaraokePlayerFragment>() {

    inner class PresenterFieldBinder : PresenterField<KaraokePlayerFragment>(
            "presenter", null, KaraokePlayerPresenter::class.java) {

        override fun bind(target: KaraokePlayerFragment, presenter: MvpPresenter<*>) {
            // Writes the presenter Moxy supplies back into the fragment's field.
            target.presenter = presenter as KaraokePlayerPresenter
        }

        override fun providePresenter(delegated: KaraokePlayerFragment): MvpPresenter<*> {
            val target = delegated
            val presenter = target.presenter
            target.requireActivity().apply {
                // Falls back to 0 when the activity intent carries no item id extra.
                presenter.karaokeItemId = getIntExtra(
                    "KARAOKE_ITEM_ID_ARG", 0)
            }
            return presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in KaraokePlayerFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }
}
