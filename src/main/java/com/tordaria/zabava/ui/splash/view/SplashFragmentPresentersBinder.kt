/*
 * Binds the fragment's single presenter field for Moxy. bind stores the supplied presenter in
 * SplashFragment.presenter. providePresenter takes the fragment's presenter and sets its
 * restartReasonCode from the activity intent before returning it.
 */
package com.tordaria.zabava.ui.splash.view

import com.tordaria.zabava.ui.splash.presenter.SplashPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SplashFragment>> {
        val presenterFields = ArrayList<PresenterField<in SplashFragment>>(1)

        presenterFields.add(SplashPresenterField())

        return presenterFields
    }

    inner class SplashPresenterField : PresenterField<SplashFragment>(
            "presenter",
            null,
            SplashPresenter::class.java
    ) {

        override fun bind(target: SplashFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> {
            val presenter = delegated.presenter
            val intent = delegated.requireActivity().intent

            // The code is -1 when the launching intent has no "restart_error_code" extra.
            presenter.restartReasonCode = intent.getIntExtra("restart_error_code", -1)

            return presenter
        }
    }
}
