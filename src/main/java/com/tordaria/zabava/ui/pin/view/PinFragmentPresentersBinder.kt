/*
 * Links PinFragment's presenter field to the presenter framework by declaring that one field,
 * writing the framework's instance into it, and supplying the presenter to use.
 */
package com.tordaria.zabava.ui.pin.view

import com.tordaria.zabava.ui.pin.presenter.PinPresenter
import app.analytic.data.ScreenAnalyticData
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `PinFragment$$PresentersBinder` : PresenterBinder<PinFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<in PinFragment>>(1).apply {
        add(PinPresenterField())
    }

    inner class PinPresenterField : PresenterField<PinFragment>("presenter", null, PinPresenter::class.java) {

        override fun bind(container: PinFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as PinPresenter
        }

        /**
         * Returns the fragment's already injected presenter rather than building a new one, after
         * giving it default screen analytics labelled INPUT with the fragment's title; getTitle
         * reads the arguments, so they must already be set.
         */
        override fun providePresenter(delegated: PinFragment): MvpPresenter<*> {
            val pinFragment = delegated
            val presenter = pinFragment.presenter
            val title = pinFragment.getTitle()
            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.INPUT,
                title
            )
            return presenter
        }
    }
}
