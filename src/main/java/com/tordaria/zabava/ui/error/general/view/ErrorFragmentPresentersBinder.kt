/*
 * Moxy presenter binder for ErrorFragment that exposes its one presenter field. Instead of
 * building a new presenter, providePresenter reuses the instance that onCreate assigned and fills
 * it from the newInstance arguments, and bind writes the presenter back into the fragment.
 */
package com.tordaria.zabava.ui.error.general.view

import app.analytic.data.ScreenAnalyticData.ScreenData
import app.ui.support.PlaybackErrorType
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

class `ErrorFragment$$PresentersBinder` :
    PresenterBinder<ErrorFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ErrorFragment>> {
        val list = ArrayList<PresenterField<in ErrorFragment>>(1)
        list.add(ErrorFragmentPresenterField())
        return list
    }

    inner class ErrorFragmentPresenterField : PresenterField<ErrorFragment>(
            "presenter", null, ErrorViewPresenter::class.java) {

        override fun bind(view: ErrorFragment, presenter: MvpPresenter<*>) {
            view.presenter = (presenter as ErrorViewPresenter)
        }

        override fun providePresenter(view: ErrorFragment): MvpPresenter<*> {
            val presenter = view.presenter
            // Runs only when arguments exist, and otherwise the presenter is returned without
            // title, message or error type.
            view.arguments?.run {
                presenter.title = getString("KEY_MAIN_MESSAGE")
                presenter.message = getString("KEY_ADDITIONAL_MESSAGE")
                // newInstance always stores a non-null error type under this key, and this cast
                // depends on that.
                presenter.errorType = getSerializable("KEY_ERROR_TYPE") as PlaybackErrorType
                // A null title gives an empty analytics label.
                presenter.defaultScreenAnalytic = ScreenData(
                        AnalyticScreenLabelTypes.MESSAGE,
                        presenter.title.orEmpty())
            }
            return presenter
        }
    }
}
