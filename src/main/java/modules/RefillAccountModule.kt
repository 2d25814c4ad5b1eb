/*
 * Holds no state; the graph supplies the payments interactor, schedulers, error and resource
 * resolvers and the context holder, and this module only hands them to the refill presenter.
 */
package modules

import app.datefield.ContextHolder
import app.payment2.PaymentsInteractor
import app.ui.support.ErrorMessageResolver
import app.util4.ResourceResolver
import com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter
import schedulers.RxSchedulers

/** Module of the account refill step: provides its presenter. */
class RefillAccountModule {

    /**
     * Each call constructs a new presenter; nothing is cached here.
     */
    fun provideRefillAccountPresenter(
        paymentsInteractor: PaymentsInteractor,
        rxSchedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: ResourceResolver,
        contextHolder: ContextHolder
    ): RefillAccountPresenter =
        RefillAccountPresenter(paymentsInteractor, rxSchedulers, errorMessageResolver, resourceResolver, contextHolder)
}
