/*
 * Builds a BankCardComponent whose six getters each forward to the AppComponent.ScreenComponent
 * given to the Builder; appComponent(...) must be called with a non-null value before build().
 */
package app.bankcard

import app.analytic.AnalyticEventSender
import app.payment2.PaymentsInteractor
import app.refill.AppComponent
import app.ui.support.ErrorMessageResolver
import app.ui.support.ScreenRouter
import app.util4.ResourceResolver
import schedulers.RxSchedulers

/**
 * Builds the bank card component over the host activity's screen component, which provides
 * everything the card entry needs.
 */
object DaggerBankCardComponent {

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var appComponent: AppComponent.ScreenComponent? = null

        // Null is accepted here and only rejected later, by build().
        fun appComponent(appComponent: AppComponent.ScreenComponent?): Builder {
            this.appComponent = appComponent
            return this
        }

        fun build(): BankCardComponent {
            // If appComponent was never set or was set to null, checkNotNull throws
            // IllegalStateException with this message, so the failure shows at build time.
            val screen = checkNotNull(appComponent) { "appComponent must be set" }
            // Each getter asks the screen component again on every call; this object caches
            // nothing of its own.
            return object : BankCardComponent {
                override fun getPinStorage(): ScreenRouter = screen.getPinStorage()
                override fun getErrorHandler(): ErrorMessageResolver = screen.getErrorHandler()
                override fun getRouter(): ResourceResolver = screen.getRouter()
                override fun getPreferences(): RxSchedulers = screen.getPreferences()
                override fun getPaymentsInteractor(): PaymentsInteractor = screen.getPaymentsInteractor()
                override fun getAuthInteractor(): AnalyticEventSender = screen.getAuthInteractor()
            }
        }
    }
}
