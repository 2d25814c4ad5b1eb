/*
 * Connects ExchangeContentFragment to its ExchangeContentPresenter for Moxy through a single
 * binding for the "presenter" field. bind writes the presenter back into the fragment. When a
 * presenter must be provided, the binding reuses the injected fragment.presenter after filling its
 * alias and media info from the fragment's lazy argument readers.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.MediaItemFullInfo

class `ExchangeContentFragment$$PresentersBinder` : PresenterBinder<ExchangeContentFragment>() {

    inner class PresenterFieldBinding : PresenterField<ExchangeContentFragment>(
        "presenter",  null, ExchangeContentPresenter::class.java
    ) {

        override fun bind(target: ExchangeContentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ExchangeContentPresenter
        }

        override fun providePresenter(target: ExchangeContentFragment): MvpPresenter<*> {
            val fragment = target
            // Reading fragment.presenter requires that the injection in onCreate has already run.
            // The two lazy reads also require the fragment's arguments to be set.
            val presenter: ExchangeContentPresenter = fragment.presenter
            val mediaViewAlias: String = fragment.mediaViewAliasProvider.value
            val mediaItemFullInfo: MediaItemFullInfo = fragment.mediaItemInfoProvider.value
            presenter.mediaViewAlias = mediaViewAlias
            presenter.mediaItemFullInfo = mediaItemFullInfo
            return presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ExchangeContentFragment>> {
        val list = ArrayList<PresenterField<in ExchangeContentFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }
}
