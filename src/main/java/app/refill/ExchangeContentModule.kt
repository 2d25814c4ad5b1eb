/*
 * Provides the exchange content screen's presenter. The factory passes the content repository,
 * schedulers and router straight to a new presenter on each call and keeps no state.
 */
package app.refill

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentPresenter
import content.ContentRepository
import app.ui.support.ScreenRouter
import schedulers.RxSchedulers

/** Module of the exchange content screen: provides its presenter. */
class ExchangeContentModule {

    fun provideExchangeContentPresenter(
        contentRepository: ContentRepository,
        rxSchedulers: RxSchedulers,
        router: ScreenRouter
    ): ExchangeContentPresenter = ExchangeContentPresenter(contentRepository, rxSchedulers, router)
}
