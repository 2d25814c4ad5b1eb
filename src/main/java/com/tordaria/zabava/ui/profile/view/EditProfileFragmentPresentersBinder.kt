/*
 * Moxy presenter binder for EditProfileFragment with a single presenter field. providePresenter
 * hands Moxy the fragment's injected presenter after setting its screen analytic, and bind stores
 * the presenter Moxy chooses back into that field.
 */
package com.tordaria.zabava.ui.profile.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `EditProfileFragment$$PresentersBinder` : PresenterBinder<EditProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileFragment>> {
        return mutableListOf<PresenterField<in EditProfileFragment>>().apply {
            add(EditProfilePresenterField())
        }
    }

    /**
     * Describes the field by name, a null tag and the presenter class.
     */
    inner class EditProfilePresenterField : PresenterField<EditProfileFragment>(
            "editProfilePresenter", null, EditProfilePresenter::class.java) {

        override fun bind(target: EditProfileFragment, presenter: MvpPresenter<*>) {
            target.editProfilePresenter = presenter as EditProfilePresenter
        }

        /**
         * Relies on injection having already happened; the analytic label uses the profile name
         * title.
         */
        override fun providePresenter(target: EditProfileFragment) = target.editProfilePresenter.apply {
            defaultScreenAnalytic = ScreenAnalyticData.Data(AnalyticScreenLabelTypes.MANAGEMENT, target.buildProfileNameTitle())
        }
    }
}
