/*
 * Tells Moxy that MainActivity has one presenter field, tagged "presenter", of class
 * MainPresenter.
 */
package com.tordaria.zabava.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        val presenterFields = ArrayList<PresenterField<in MainActivity>>(1)

        presenterFields.add(MainPresenterField())
        return presenterFields
    }

    inner class MainPresenterField :
        PresenterField<MainActivity>(
            "presenter",
            null,
            MainPresenter::class.java
        ) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        /**
         * Moxy takes its presenter from here, so the instance built in
         * MainActivity.injectDependencies is used. bind writes the presenter Moxy holds back into
         * that field.
         */
        override fun providePresenter(delegateTarget: MainActivity) = delegateTarget.presenter
    }
}
