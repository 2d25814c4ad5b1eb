/*
 * Hosts the purchase flow for a single purchase option. onCreate reads the purchase option,
 * analytic data, optional media item and buy arguments, builds a BillingModule from them, and
 * injects the router, an AccountPicker and the BillingPresenter. The presenter drives the screen
 * through the PaymentMethodsView callbacks: it asks for a Google account choice, shows a
 * ChoicePaymentMethodsFragment in the guided step container, or shows an error toast. Results from
 * the account chooser come back through onActivityResult and go to the same AccountPicker.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import app.analytic.data.PurchaseAnalyticData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ui.card2.ToggleSource
import contracts.AccountPicker
import contracts.ActivityHost
import ui.screen.PaymentMethodsView
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import com.tordaria.zabava.ui.purchase.paymentmethods.view.ChoicePaymentMethodsFragment
import app.refill.BillingComponent
import app.ui.click.inflate
import billing.BillingModule
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import core.showFragment
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Variant
import ru.rt.video.app.tw.R
import ru.rt.video.app.utils.BuyArgs
import app.toast.ToastHelper
import javax.inject.Inject

class BillingFragment : MvpAppCompatFragment(), PaymentMethodsView, ToggleSource, ActivityHost {

    @Inject
    lateinit var router: ScreenRouter
    @Inject
    lateinit var billingHelper: AccountPicker

    @Inject
    @InjectPresenter
    lateinit var presenter: BillingPresenter

    /**
     * The presenter comes from the per-purchase component, so Moxy gets the already injected
     * instance.
     */
    @ProvidePresenter
    fun providePresenter(): BillingPresenter = presenter

    /**
     * Inflates into container; a null container gives a null view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.billing_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = findRouter(this)
        // requireArguments throws without a bundle, and this hard cast and the other two throw if
        // the value is missing or has another type; only MEDIA_ITEM_FULL_INFO may be absent and
        // become null.
        val purchaseOption = requireArguments().getSerializable("PURCHASE_OPTION") as PurchaseOption
        val purchaseAnalyticData = requireArguments().getSerializable("PURCHASE_ANALYTIC_DATA") as PurchaseAnalyticData
        val mediaItemFullInfo = requireArguments().getSerializable("MEDIA_ITEM_FULL_INFO") as? MediaItemFullInfo
        val buyArgs = requireArguments().getSerializable("BUY_ARGUMENTS") as BuyArgs
        // Injects the presenter, the router and the billing helper built for this purchase
        (component as BillingComponent)
            .plus(BillingModule(purchaseOption, purchaseAnalyticData, mediaItemFullInfo, buyArgs))
            .inject(this)
        // Injection comes first because providePresenter returns the injected presenter.
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the AccountPicker with the request code unchecked here, and the
        // Intent is not passed on.
        billingHelper.onActivityResult(requestCode, resultCode, this)
    }

    /**
     * Tells the presenter about the back press, pops the back stack itself, and returns false.
     */
    override fun isEnabled(): Boolean {
        presenter.onUserBackPressed()
        requireFragmentManager().popBackStack()
        return false
    }

    override fun showAddGoogleAccount() {
        billingHelper.chooseAccount(this)
    }

    override fun showChoicePaymentMethodFragment(paymentMethodResponse: PaymentMethodsResponse, purchaseOption: PurchaseOption, purchaseVariant: Variant?) {
        val fragmentManager = requireFragmentManager()
        val choicePaymentMethodFragment = ChoicePaymentMethodsFragment().apply {
            // purchaseVariant may be null and is stored under its key as null.
            arguments = bundleOf(
                "ARG" to paymentMethodResponse,
                "PurchaseOption" to purchaseOption,
                "PURCHASE_VARIANT" to purchaseVariant
            )
        }
        // The choice screen is placed into R.id.guided_step_container.
        fragmentManager.showFragment(choicePaymentMethodFragment, R.id.guided_step_container)
    }

    override fun showError(errorMessage: String, toBilling: Boolean) {
        // toBilling chooses the third ToastHelper argument: 1 when true, 0 otherwise.
        ToastHelper.makeToast(requireActivity(), errorMessage, if (toBilling) 1 else 0).show()
    }

    /**
     * Runs a navigation step from the presenter against the injected router.
     */
    override fun navigate(lambda: (ScreenRouter) -> Unit) {
        lambda.invoke(router)
    }
}
