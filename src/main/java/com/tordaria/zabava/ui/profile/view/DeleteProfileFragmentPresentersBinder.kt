/*
 * Tells the presenter library how to get and attach the fragment's single presenter, the
 * "presenter" field of type DeleteProfilePresenter with no tag. providePresenter reuses the
 * instance already injected into the fragment and sets its default screen analytics. bind writes
 * the resolved instance back into that field.
 */
package com.tordaria.zabava.ui.profile.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes

public class `DeleteProfileFragment$$PresentersBinder` : PresenterBinder<DeleteProfileFragment>() {
  public override fun getPresenterFields(): MutableList<PresenterField<in
      DeleteProfileFragment>> {
    // The capacity of 1 matches the single presenter field.
    val presenters = ArrayList<PresenterField<in DeleteProfileFragment>>(1)
    presenters.add(PresenterFieldImpl())
    return presenters
  }

  // PresenterField for DeleteProfileFragment
  public inner class PresenterFieldImpl :
      PresenterField<DeleteProfileFragment>("presenter", null,
      DeleteProfilePresenter::class.java) {
    public override fun bind(target: DeleteProfileFragment, presenter: MvpPresenter<*>): Unit {
      target.presenter = presenter as DeleteProfilePresenter
    }

    public override fun providePresenter(target: DeleteProfileFragment): MvpPresenter<*> =
        target.presenter.apply {
          // The analytics label uses the confirmation message, which reads the profile argument,
          // so the arguments must already be present.
          defaultScreenAnalytic = ScreenAnalyticData.Data(AnalyticScreenLabelTypes.MANAGEMENT,
              target.getConfirmationMessage())
        }
  }
}
