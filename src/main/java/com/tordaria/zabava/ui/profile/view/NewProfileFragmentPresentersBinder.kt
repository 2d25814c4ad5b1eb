/*
 * Moxy presenter binder for NewProfileFragment with a single presenter field. providePresenter
 * hands Moxy the Dagger-injected presenter instead of building one, first giving it a default
 * screen analytic, and bind writes the presenter Moxy holds back into the fragment.
 */
package com.tordaria.zabava.ui.profile.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `NewProfileFragment$$PresentersBinder` : PresenterBinder<NewProfileFragment>() {
    inner class PresenterFieldBinding : PresenterField<NewProfileFragment>("presenter", null, NewProfilePresenter::class.java) {

        override fun bind(target: NewProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NewProfilePresenter
        }

        /**
         * Reads the lateinit field, so injection must already have run on the fragment.
         */
        override fun providePresenter(target: NewProfileFragment): MvpPresenter<*> {
            return target.presenter.apply {
                // The label reuses the input-name string that the fragment also shows as its
                // title.
                defaultScreenAnalytic =
                        ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, target.getString(R.string.new_profile_input_profile_name))
            }
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in NewProfileFragment>> {
        // Capacity 1 matches the single field added below.
        val presenterFields = ArrayList<PresenterField<in NewProfileFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

}
