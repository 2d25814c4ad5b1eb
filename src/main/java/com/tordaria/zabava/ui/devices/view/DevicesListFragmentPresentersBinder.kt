/*
 * Connects DevicesListFragment's presenter field to Moxy. getPresenterFields lists that single
 * field; providePresenter hands back the presenter the fragment built in onCreate after giving it
 * screen analytics data, and bind casts whatever presenter Moxy supplies back into the field.
 */
package com.tordaria.zabava.ui.devices.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `DevicesListFragment$$PresentersBinder` : PresenterBinder<DevicesListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevicesListFragment>> {
        val presenters = ArrayList<PresenterField<in DevicesListFragment>>(1)
        presenters.add(PresenterFieldBinding())

        return presenters
    }

    inner class PresenterFieldBinding :
        PresenterField<DevicesListFragment>("presenter", null, DevicesListPresenter::class.java) {
        override fun bind(target: DevicesListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DevicesListPresenter
        }

        override fun providePresenter(delegateTarget: DevicesListFragment): MvpPresenter<*> {
            val target = delegateTarget
            val presenter = target.presenter
            // The analytics title is computed for 0 devices, so it does not follow the real device
            // count.
            presenter.screenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.MANAGEMENT,
                    target.getDevicesTitle(0),
                    "user/devices"
            )
            return presenter
        }
    }
}
