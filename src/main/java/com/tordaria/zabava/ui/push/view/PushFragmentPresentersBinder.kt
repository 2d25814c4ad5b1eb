/*
 * Moxy binder for PushFragment that declares one untagged presenter field, named "presenter", of
 * type PushPresenter. providePresenter returns the instance the fragment built in onCreate, and
 * bind casts the presenter it is given and stores it back into that field.
 */
package com.tordaria.zabava.ui.push.view

import com.tordaria.zabava.ui.push.presenter.PushPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PushFragment$$PresentersBinder` : PresenterBinder<PushFragment>() {

    override fun getPresenterFields() = listOf(PushPresenterField())

    inner class PushPresenterField: PresenterField<PushFragment>(
        "presenter", null, PushPresenter::class.java
    ) {

        override fun bind(target: PushFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PushPresenter
        }

        override fun providePresenter(target: PushFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
