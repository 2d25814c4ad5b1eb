/*
 * Tells the presenter framework that the fragment has one presenter field and how to supply and
 * bind it. providePresenter hands back the instance already injected into the fragment, after
 * attaching screen analytics built from a fixed label and the device's terminal name. bind then
 * writes the presenter back into the same field.
 */
package com.tordaria.zabava.ui.devices.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import java.util.ArrayList

open class `EditDeviceGuidedStepFragment$$PresentersBinder` : PresenterBinder<EditDeviceGuidedStepFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditDeviceGuidedStepFragment>> {
        // Capacity 1, matching the single presenter field.
        val presenters = ArrayList<PresenterField<in EditDeviceGuidedStepFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding :
        PresenterField<EditDeviceGuidedStepFragment>("presenter", null, EditDevicesPresenter::class.java) {

        override fun bind(container: EditDeviceGuidedStepFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as EditDevicesPresenter
        }

        override fun providePresenter(delegated: EditDeviceGuidedStepFragment): MvpPresenter<*> {
            // Reuses the injected instance, so this throws if onCreate's injection has not run
            // yet.
            val presenter = delegated.presenter
            val title = delegated.device.terminalName
            // The screen name is a fixed text prefix followed by the device's terminal name.
            presenter.screenAnalytic = ScreenAnalyticData.Data(
                AnalyticScreenLabelTypes.MANAGEMENT,
                "\u0423\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 " + title
            )
            return presenter
        }
    }
}
