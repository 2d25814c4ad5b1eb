/*
 * Tells Moxy how to supply and store MyScreenFragment's presenter. It lists a single field
 * binding. bind writes the presenter back to the fragment. providePresenter reuses the
 * Dagger-injected instance after giving it default screen analytics labelled MEDIA_VIEW.
 */
package com.tordaria.zabava.ui.myscreen.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.menu.view.MenuFragment
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `MyScreenFragment$$PresentersBinder` : PresenterBinder<MyScreenFragment>() {

    inner class PresenterFieldBinding : PresenterField<MyScreenFragment>(
        "presenter", null, MyScreenPresenter::class.java
    ) {
        override fun bind(target: MyScreenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MyScreenPresenter
        }

        override fun providePresenter(target: MyScreenFragment): MvpPresenter<*> {
            val presenter = target.presenter
            val parent = target.parentFragment as? MenuFragment
            // The label is the parent MenuFragment's title, or a fixed fallback when the parent is
            // not a MenuFragment or its title is null.
            val name: String = parent?.title?.toString() ?: "Моё"
            val data = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, name)
            presenter.defaultScreenAnalytic = data
            return presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MyScreenFragment>> {
        return ArrayList<PresenterField<in MyScreenFragment>>(1).apply {
            add(PresenterFieldBinding())
        }
    }
}
