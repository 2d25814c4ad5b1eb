/*
 * Gives Moxy the HelpFragment presenter. providePresenter reuses the instance injected into the
 * fragment and sets its screen analytics, and bind stores the presenter Moxy keeps back into the
 * field.
 */
package com.tordaria.zabava.ui.help.view

import com.tordaria.zabava.ui.help.presenter.HelpPresenter
import app.analytic.data.ScreenAnalyticData
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `HelpFragment$$PresentersBinder` : PresenterBinder<HelpFragment>() {
    inner class HelpPresenterField : PresenterField<HelpFragment>("presenter", null, HelpPresenter::class.java) {
        override fun bind(target: HelpFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HelpPresenter
        }

        override fun providePresenter(delegateView: HelpFragment): MvpPresenter<*> {
            val presenter = delegateView.presenter
            // Uses the same MANAGEMENT label as the filter screen, with the help action title as
            // the screen name, the same string onViewCreated sets as the actions header.
            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT,
                delegateView.getString(R.string.help_action_title)
            )
            return presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in HelpFragment>> =
        ArrayList<PresenterField<in HelpFragment>>(1).also {
            // Holds exactly one field, the fragment's presenter.
            it.add(HelpPresenterField())
        }
}
