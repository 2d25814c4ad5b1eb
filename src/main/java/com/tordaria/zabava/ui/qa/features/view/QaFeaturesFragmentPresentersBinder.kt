/*
 * Moxy binder for QaFeaturesFragment that declares one untagged presenter field, named
 * "presenter", of type QaFeaturesPresenter. providePresenter returns the fragment's own instance
 * through requirePresenter, so the presenter built in onCreate is used. bind casts the presenter
 * it is given and stores it back into that field.
 */
package com.tordaria.zabava.ui.qa.features.view

import com.tordaria.zabava.ui.qa.features.presenter.QaFeaturesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QaFeaturesFragment$$PresentersBinder` : PresenterBinder<QaFeaturesFragment>() {

    override fun getPresenterFields() = listOf(QaFeaturesPresenterField())

    inner class QaFeaturesPresenterField : PresenterField<QaFeaturesFragment>(
        "presenter", null, QaFeaturesPresenter::class.java
    ) {

        override fun bind(target: QaFeaturesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as QaFeaturesPresenter
        }

        override fun providePresenter(target: QaFeaturesFragment): MvpPresenter<*> =
                target.requirePresenter()
    }
}
