/*
 * Lets Moxy obtain and attach the presenter for ProfileActionsStepFragment. Its one field binding
 * reuses the presenter already injected into the fragment and gives it default screen analytics
 * for the shown profile. Later it writes the instance Moxy hands back into the fragment's
 * presenter field.
 */
package com.tordaria.zabava.ui.profile.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileActionsStepFragment$$PresentersBinder` : PresenterBinder<ProfileActionsStepFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileActionsStepFragment>> {
        return mutableListOf<PresenterField<in ProfileActionsStepFragment>>(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<ProfileActionsStepFragment>("presenter", null, ProfileActionsPresenter::class.java) {
        override fun bind(target: ProfileActionsStepFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes null or a presenter of another type.
            target.presenter = presenter as ProfileActionsPresenter
        }

        /**
         * Reads the fragment's injected presenter and its profile arguments, so both must be ready
         * by now. For a profile with id 7 the analytic path becomes user/profiles/7, labelled with
         * the formatted profile title.
         */
        override fun providePresenter(fragment: ProfileActionsStepFragment): MvpPresenter<*> {
            val presenter = fragment.presenter
            val screenName = fragment.profileTitle
            val profileId = fragment.profile.id
            val defaultScreenData = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT, screenName, "user/profiles/$profileId"
            )

            presenter.defaultScreenAnalytic = defaultScreenData
            return presenter
        }

    }
}
