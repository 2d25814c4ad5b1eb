/*
 * Builds the presenter from the three dependencies handed to it, passing them on in the same
 * order.
 */
package app.module

import app.payment2.PaymentsInteractor
import app.util4.ResourceResolver
import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter
import schedulers.RxSchedulers

/** Module of the account info step: provides its presenter. */
class AccountInfoModule {

    /**
     * Each call constructs a new presenter, and nothing is cached.
     */
    fun provideAccountInfoPresenter(
        rxSchedulers: RxSchedulers,
        paymentsInteractor: PaymentsInteractor,
        resourceResolver: ResourceResolver
    ): AccountInfoPresenter = AccountInfoPresenter(rxSchedulers, paymentsInteractor, resourceResolver)
}
