/*
 * Moxy presenter binder for PopupFragment with one field, "presenter". It does not create a
 * presenter. It returns the instance the fragment built in onCreate, after filling in its popup
 * message and default screen analytics.
 */
package com.tordaria.zabava.ui.popup.view

import com.tordaria.zabava.ui.popup.presenter.PopupPresenter
import app.analytic.data.ScreenAnalyticData
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `PopupFragment$$PresentersBinder` : PresenterBinder<PopupFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PopupFragment>> {
        // Capacity 1 matches the single presenter field registered here.
        val presenterFields = ArrayList<PresenterField<in PopupFragment>>(1)
        presenterFields.add(PopupPresenterField())
        return presenterFields
    }

    inner class PopupPresenterField : PresenterField<PopupFragment>(
            "presenter",
            null,
            PopupPresenter::class.java) {
        override fun bind(fragment: PopupFragment, presenter: MvpPresenter<*>) {
            // Writes the presenter Moxy delivers back into the fragment field, cast to
            // PopupPresenter.
            fragment.presenter = presenter as PopupPresenter
        }

        override fun providePresenter(fragment: PopupFragment): MvpPresenter<*> {
            // Reads the fragment's field, so it depends on onCreate having assigned it. Reading
            // fragment.message here also triggers its lazy read from the intent.
            val presenter = fragment.presenter
            presenter.popupMessage = fragment.message
            // The screen is labelled MESSAGE and uses the popup text as its name.
            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.MESSAGE,
                    presenter.popupMessage.message
            )
            return presenter
        }
    }
}
