/*
 * Supplies the fragment's presenter to Moxy through a single presenter field. providePresenter
 * does not build a new presenter: it takes the one already injected into the fragment and tags it
 * with screen analytics. bind then assigns the instance back to the fragment's presenter property.
 */
package com.tordaria.zabava.ui.devices.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `SwitchDeviceGuidedStepFragment$$PresentersBinder` : PresenterBinder<SwitchDeviceGuidedStepFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SwitchDeviceGuidedStepFragment>> {
        return ArrayList<PresenterField<in SwitchDeviceGuidedStepFragment>>(1).apply {
            add(PresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding : PresenterField<SwitchDeviceGuidedStepFragment>("presenter", null, SwitchDevicePresenter::class.java) {

        override fun bind(target: SwitchDeviceGuidedStepFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any presenter type other than
            // SwitchDevicePresenter.
            target.presenter = presenter as SwitchDevicePresenter
        }

        override fun providePresenter(target: SwitchDeviceGuidedStepFragment): MvpPresenter<*> {
            target.run {
                // This returns the lateinit injected field, so the fragment must already be
                // injected here. Otherwise the access throws UninitializedPropertyAccessException.
                val presenter = requirePresenter()
                // Reading title forces the lazy deviceAction, so the fragment's arguments must
                // already hold ARG_DEVICE.
                val screenTitle = deviceAction.title

                presenter.screenAnalytic = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, screenTitle)
                return presenter
            }
        }
    }
}
