/*
 * Shows a leanback guided step that lists the payment methods a purchase can use, and reports the
 * one the user picks. The purchase variant, the purchase option and the payment methods response
 * are read from the fragment arguments. The current method is placed first, and each method
 * becomes a PurchaseSelection action only when the option's matching variant lists it. Focusing an
 * action rewrites the guidance title and description through the presenter's view state. Clicking
 * an action dismisses the screen through the router and posts the chosen method to the presenter's
 * payments interactor.
 */
package com.tordaria.zabava.ui.purchase.paymentmethods.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.ui.purchase.paymentmethods.presenter.ChoicePaymentMethodsPresenter
import dagger.internal.DoubleCheck
import app.refill.AppComponent
import app.di10.ProviderFactory
import app.mvp2.ActionListFragment
import java.util.Objects
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ui.payment.DialogView
import ui.payment.PaymentActionPresenter
import ui.payment.PaymentPriorityComparator
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.networkdata.data.Variant
import ru.rt.video.app.tw.R
import app.purchase.options2.PurchaseSelection
import app.util4.Some

class ChoicePaymentMethodsFragment : ActionListFragment(), DialogView {

    @InjectPresenter
    lateinit var presenter: ChoicePaymentMethodsPresenter

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided

    lateinit var router: ScreenRouter

    /**
     * A safe cast, so the value is null when the argument is missing or of another type;
     * arguments!! still throws if the fragment has no arguments.
     */
    private val purchaseVariant: Variant? by lazy { arguments!!.getSerializable("PURCHASE_VARIANT") as? Variant }
    /**
     * A hard cast, so a missing PurchaseOption argument throws on first access.
     */
    private val purchaseOption: PurchaseOption by lazy { arguments!!.getSerializable("PurchaseOption") as PurchaseOption }
    val paymentMethodsResponse: PaymentMethodsResponse
            by lazy { arguments!!.getSerializable("ARG") as PaymentMethodsResponse }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are taken straight from the screen's component
        val rtComponent = findRouter(this) as AppComponent.ScreenComponentImpl
        val appComponent = rtComponent.appComponent
        val screenComponent = rtComponent.screenComponent
        // The DoubleCheck provider is local to this call, so the get below builds one presenter
        // for this fragment instance.
        val presenterProvider = DoubleCheck.provider(
            ProviderFactory(appComponent.paymentsInteractorProvider, appComponent.resourceResolverProvider)
        )
        // Throws a NullPointerException with this message if the component returns null.
        analyticManager = Objects.requireNonNull(
            appComponent.analyticsDependencies.provideAnalyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter = presenterProvider.get() as ChoicePaymentMethodsPresenter
        router = screenComponent.routerProvider.get()
        // The presenter and router are assigned before the base creation runs, so both are already
        // set when it starts.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val list = paymentMethodsResponse.items
        // The current payment method goes first, the others follow sorted
        val partition = list.partition { it.id == paymentMethodsResponse.currentPaymentMethodId }

        // For example, with item ids [3, 1, 2] and current id 1, this gives [1] followed by [3, 2]
        // ordered by PaymentPriorityComparator.
        val sorted = partition.first + partition.second.sortedWith(PaymentPriorityComparator())
        for (item in sorted
            .map {
                // Without a variant the id 0 is used, so matching then depends on purchaseOption
                // having a variant with id 0.
                val variantId = purchaseVariant?.id ?: 0
                val methodId = it.id
                // Looks up the same payment method id inside the selected variant of the purchase
                // option. Items with no match become null and are dropped by filterNotNull.
                val method = purchaseOption.variants?.firstOrNull { it.id == variantId }?.paymentMethods?.firstOrNull { it.id == methodId }
                if (method != null) Triple(it, method, purchaseOption) else null
            }
            .filterNotNull()
            .map { (method, optionsMethod, purchaseOption) ->
                PurchaseSelection(
                    requireContext(),
                    method.id.toLong(),
                    method,
                    optionsMethod,
                    purchaseOption,
                    purchaseVariant
                )
            }
            .toList()) {
            actions.add(item)
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = PaymentActionPresenter()

    /**
     * Starts with blank texts; onGuidedActionFocused fills them when an action gains focus.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance("", "", "", null)

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceLayout()

    override fun onGuidedActionClicked(action: GuidedAction) {
        with(presenter) {
            if (action is PurchaseSelection) {
                // Leaves this step, then posts the chosen method (billing opens its next step).
                viewState.applyUpdate { dismissScreen() }
                paymentsInteractor.postOptionsPaymentMethods(Some(action.optionsPaymentMethod))
            }
        }
    }

    override fun onGuidedActionFocused(action: GuidedAction?) {
        with(presenter) {
            if (action is PurchaseSelection) {

                // For a service the title is the formatted string with serviceName, or "" if
                // serviceName is null. Otherwise it is "contentName. purchaseInfo.title".
                val title =
                    if (action.purchaseOption.usageModel == UsageModel.SERVICE)
                        resourceResolver.getString(R.string.title_choice_payment_method_for_service, action.purchaseOption.serviceName ?: "")
                    else "${action.purchaseOption.contentName}. ${action.purchaseOption.purchaseInfo.title}"

                val description =
                    if (action.purchaseOption.usageModel == UsageModel.SERVICE) {
                        val variant = action.variant
                        val variantMethod = variant?.paymentMethods?.find {
                            it.id == action.optionsPaymentMethod.id
                        }
                        // Prefers the pay value of the variant's own entry for this method id, and
                        // falls back to the option's method.
                        val method = if (variantMethod != null) variantMethod.pay else action.optionsPaymentMethod.pay
                        if (variant?.duration != null)
                            resourceResolver.getString(R.string.buy_on_varients, method, variant.duration)
                        else {
                            // This branch runs only when the variant's duration is null, so the
                            // text is the pay value, a space, then purchaseInfo.duration or "".
                            val option = variant?.duration
                                ?: action.purchaseOption.purchaseInfo.duration ?: ""
                            "$method $option"
                        }
                    } else {
                        // An intro price shows the textAmount of the first payment method of the
                        // first variant, or "" if either list is null or empty.
                        if (action.purchaseOption.isIntroPrice == true) {
                            val introDescription =
                                action.purchaseOption.variants?.let {
                                    it.asSequence().firstOrNull()?.let {
                                        it.paymentMethods?.asSequence()?.firstOrNull()?.let {
                                            it.textAmount
                                        }
                                    }
                                }
                            introDescription ?: ""
                        } else
                            action.optionsPaymentMethod.textAmount
                    }

                viewState.updateDialog(title, description)
            }
        }
    }

    /**
     * Runs the lambda at once, on the calling thread, with the injected router.
     */
    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        lambda(router)
    }

    /**
     * Must run while the view exists and holds both ids; otherwise the casts throw.
     */
    override fun updateDialog(title: String, description: String) {
        (view?.findViewById<View>(R.id.guidanceTitle) as AppCompatTextView).text = title
        (view?.findViewById<View>(R.id.guidanceDescription) as AppCompatTextView).text = description
    }

    /**
     * Supplies the layout the guidance area is inflated from.
     */
    private class GuidanceLayout : GuidanceStylist() {

        @LayoutRes
        override fun onProvideLayoutId(): Int {
            return R.layout.choice_payment_methods_fragment
        }
    }
}
