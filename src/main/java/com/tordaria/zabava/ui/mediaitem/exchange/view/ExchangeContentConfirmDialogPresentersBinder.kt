/*
 * Tells Moxy how to supply and rebind the confirm dialog's presenter through one untagged field
 * named "presenter". providePresenter builds no presenter. It takes the one the dialog set in
 * onCreate, fills in the old and new media items and returns it. bind writes a retained presenter
 * back into the dialog's field.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentConfirmDialogPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExchangeContentConfirmDialog$$PresentersBinder` :
    PresenterBinder<ExchangeContentConfirmDialog>() {

    override fun getPresenterFields(): List<PresenterField<in ExchangeContentConfirmDialog>> {
        val presenterField: PresenterField<ExchangeContentConfirmDialog> =
            object : PresenterField<ExchangeContentConfirmDialog>("presenter", null, ExchangeContentConfirmDialogPresenter::class.java) {
                override fun providePresenter(target: ExchangeContentConfirmDialog): MvpPresenter<*> {
                    val presenter = target.presenter
                    // These reads run the lazy argument lookups, so a dialog without both
                    // arguments fails here.
                    val oldMediaItemInfo = target.oldMediaItemInfo
                    val newMediaItem = target.newMediaItem
                    presenter.oldMediaItem = oldMediaItemInfo
                    presenter.newMediaItem = newMediaItem
                    return presenter
                }

                override fun bind(target: ExchangeContentConfirmDialog, presenter: MvpPresenter<*>) {
                    target.presenter = presenter as ExchangeContentConfirmDialogPresenter
                }
            }
        val list = ArrayList<PresenterField<in ExchangeContentConfirmDialog>>(1)
        list.add(presenterField)
        return list
    }
}
