/*
 * Builds the bank card removal step's presenter and wires it into its fragment. The component
 * reads the payments interactor, schedulers and error message resolver from the host's screen
 * component and passes them through the module's factory. The module keeps no state, so each
 * inject makes a new presenter. The fragment's router also comes from that screen component.
 */
package app.refill

import app.payment2.PaymentsInteractor
import app.ui.support.ErrorMessageResolver
import com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter
import com.tordaria.zabava.ui.purchase.card.view.deletecard.DeleteBankCardFragment
import schedulers.RxSchedulers

/** Module of the bank card removal step: provides its presenter. */
class DeleteBankCardModule {

    fun provideDeleteBankCardPresenter(
        paymentsInteractor: PaymentsInteractor,
        rxSchedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver
    ): DeleteBankCardPresenter = DeleteBankCardPresenter(paymentsInteractor, rxSchedulers, errorMessageResolver)
}

/** Injects the bank card removal step from the host's screen component through its module. */
class DeleteBankCardComponent(
    private val screenComponent: AppComponent.ScreenComponent,
    private val module: DeleteBankCardModule
) {

    fun inject(fragment: DeleteBankCardFragment) {
        fragment.presenter = module.provideDeleteBankCardPresenter(
            screenComponent.paymentsInteractor,
            screenComponent.rxSchedulers,
            screenComponent.errorMessageResolver
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = screenComponent.getAuthInteractor()
    }
}
