/*
 * Moxy binder for the fragment's presenter field. It declares one field named presenter of type
 * UserMessageInfoPresenter, writes the presenter back into the fragment and prepares it from the
 * fragment's arguments.
 */
package ru.rt.video.app.user_messages.view

import app.analytic.data.ScreenAnalyticData
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `UserMessageInfoFragment$$PresentersBinder` : PresenterBinder<UserMessageInfoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in UserMessageInfoFragment>> =
        arrayListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<UserMessageInfoFragment>(
        "presenter", null, UserMessageInfoPresenter::class.java
    ) {

        override fun bind(target: UserMessageInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UserMessageInfoPresenter
        }

        override fun providePresenter(view: UserMessageInfoFragment): MvpPresenter<*> {
            // Returns the fragment's presenter after giving it the message argument and a
            // management screen label built from that message's title.
            return view.presenter.apply {
                userMessage = view.userMessageArgument
                defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.MANAGEMENT,
                    view.userMessageArgument.title
                )
            }
        }
    }
}
