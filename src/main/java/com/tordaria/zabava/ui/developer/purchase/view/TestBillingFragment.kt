/*
 * Developer screen for exercising the billing module by hand. Seven buttons send indexed actions
 * through a shared click listener. The presenter reports back products, purchases, tokens and
 * errors, which are shown as text and toasts. A billing subcomponent built with a fake purchase
 * option injects the presenter in onCreate, before super, so Moxy's binder finds it.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import app.analytic.data.PurchaseAnalyticData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import billing.BillingPurchase
import billing.BillingSkuDetails
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.test_billing_fragment.*
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import billing.BillingModule as PurchaseModule
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.R
import common.ComponentFinder.findComponent
import app.testbilling.TestBillingClickListener
import app.testbilling.TestBillingView
import app.toast.ToastHelper

class TestBillingFragment : MvpAppCompatFragment(), TestBillingView {

    /**
     * Set by Dagger; the Moxy binder's bind also writes to it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: TestBillingPresenter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showProducts(purchasesDetails: List<BillingSkuDetails>) {
        // Replaces the list text with one product per line, using each item's toString.
        purchaseList.text = purchasesDetails.joinToString("\n")
    }

    override fun showError(errorMessage: String) {
        ToastHelper.error(requireContext(), errorMessage).show()
    }

    override fun showPurchases(purchases: List<BillingPurchase>) {
        // Shows only the first purchase's token, and an empty list sets null text; the list below
        // is replaced with one SKU per line.
        boughtProductToken.text = purchases.firstOrNull()?.purchaseToken
        purchaseList.text = purchases.joinToString("\n") { it.sku }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        with(findComponent(this)) {
            // plus builds a subcomponent from a billing module with a fake purchase option, empty
            // analytics data, null and an empty map, and injects this fragment.
            plus(PurchaseModule(PurchaseOption.generateFakePurchaseOption(),
                PurchaseAnalyticData(), null, LinkedHashMap<String, Any>()))
                .inject(this@TestBillingFragment)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.test_billing_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index selects the action of the shared listener
        purchaseBuyBtn.setOnClickListener(TestBillingClickListener(this, 0))
        consume.setOnClickListener(TestBillingClickListener(this, 1))
        buyAndConsume.setOnClickListener(TestBillingClickListener(this, 2))
        subscribe.setOnClickListener(TestBillingClickListener(this, 3))

        loadPurchases.setOnClickListener(TestBillingClickListener(this, 4))
        loadPurchasesDetails.setOnClickListener(TestBillingClickListener(this, 5))
        openPurchaseActivity.setOnClickListener(TestBillingClickListener(this, 6))
    }

    override fun onPurchaseSuccessful(purchase: BillingPurchase) {
        // Replaces the token shown by showPurchases with the new purchase's token.
        boughtProductToken.text = purchase.purchaseToken
        ToastHelper.success(requireContext(), "purchase with token ${purchase.purchaseToken} was bought").show()
    }

    override fun onPurchaseConsumptionSuccessful(purchaseToken: String) {
        ToastHelper.success(requireContext(), "purchase with token $purchaseToken was consumed").show()
    }

    override fun showExternalPurchasesList(purchases: List<BillingPurchase>) {
        purchaseList.apply {
            // Appends after the current text instead of replacing it, unlike showPurchases, so
            // repeated calls keep growing the list.
            text = text.toString() + "\n" + purchases.joinToString("\n") { it.sku }
        }
    }
}
