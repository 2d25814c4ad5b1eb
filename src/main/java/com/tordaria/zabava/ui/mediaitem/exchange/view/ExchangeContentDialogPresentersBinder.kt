/*
 * Moxy binder for ExchangeContentDialog with a single untagged field named "presenter". Instead of
 * building a presenter, providePresenter reuses the instance the dialog set in onCreate. It
 * injects the exchange data and media item info taken from the dialog's arguments and returns that
 * instance. bind assigns a retained presenter back to the dialog's field.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentDialogPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExchangeContentDialog$$PresentersBinder` : PresenterBinder<ExchangeContentDialog>() {

    override fun getPresenterFields(): List<PresenterField<in ExchangeContentDialog>> {
        val presenterField: PresenterField<ExchangeContentDialog> =
            object : PresenterField<ExchangeContentDialog>("presenter", null, ExchangeContentDialogPresenter::class.java) {
                override fun providePresenter(target: ExchangeContentDialog): MvpPresenter<*> {
                    val presenter = target.presenter
                    // These reads run the lazy argument lookups, so a dialog missing either
                    // argument fails here with a cast exception.
                    val exchangeContentData = target.exchangeContentData
                    val mediaItemFullInfo = target.mediaItemFullInfo
                    presenter.exchangeContentData = exchangeContentData
                    presenter.mediaItemFullInfo = mediaItemFullInfo
                    return presenter
                }

                override fun bind(target: ExchangeContentDialog, presenter: MvpPresenter<*>) {
                    target.presenter = presenter as ExchangeContentDialogPresenter
                }
            }
        val list = ArrayList<PresenterField<in ExchangeContentDialog>>(1)
        list.add(presenterField)
        return list
    }
}
