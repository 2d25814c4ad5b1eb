/*
 * Moxy presenter binder for PlayerErrorFragment. providePresenter returns the presenter that
 * onCreate already assigned, after copying the recoverable flag into it and setting its screen
 * analytics label from the message title, and bind stores the presenter back into the fragment.
 */
package com.tordaria.zabava.ui.error.player.view

import app.analytic.data.ScreenAnalyticData.ScreenData
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `PlayerErrorFragment$$PresentersBinder` : PresenterBinder<PlayerErrorFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PlayerErrorFragment>> {
        val list = ArrayList<PresenterField<in PlayerErrorFragment>>(1)
        list.add(PlayerErrorFragmentPresenterField())
        return list
    }

    inner class PlayerErrorFragmentPresenterField : PresenterField<PlayerErrorFragment>("presenter", null,
            PlayerErrorPresenter::class.java) {
        override fun bind(view: PlayerErrorFragment?, presenter: MvpPresenter<*>?) {
            view!!.presenter = presenter as PlayerErrorPresenter
        }

        override fun providePresenter(view: PlayerErrorFragment): MvpPresenter<*>? {
            val presenter = view.presenter

            // Reading isRecoverable forces the lazy argument read, so the fragment must have
            // arguments by this point.
            presenter.isErrorShown = view.isRecoverable
            // getMessages calls getString, so the fragment must be attached to a context when this
            // runs.
            presenter.defaultScreenAnalytic = ScreenData(AnalyticScreenLabelTypes.MESSAGE,
                    view.getMessages().first)
            return presenter
        }
    }
}
