/*
 * Shows a quick-buy confirmation for one purchase option and routes its actions through a Moxy
 * presenter. onCreate builds a screen component, which supplies the presenter, the analytics
 * manager and the router. The presenter then calls back through the QuickBuyView methods here to
 * fill in text, show or hide a busy state on the buttons, navigate, or close. Every view method
 * reaches its widgets through view!!, so each one needs the layout to be inflated first. The two
 * progress methods change the same two buttons, and hiding progress restores them to enabled and
 * focusable.
 */
package com.tordaria.zabava.ui.service.transformer.quickbuy.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.tv.browse.AnalyticFragment
import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter
import routing.AppRouter
import moxy.presenter.InjectPresenter
import quickbuy.QuickBuyClickListener
import quickbuy.QuickBuyView
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.R
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.toast.ToastHelper
import app.ui.click.setGone
import app.ui.click.setVisible

class TransformerQuickBuyFragment : AnalyticFragment(), QuickBuyView {

    @InjectPresenter
    lateinit var presenter: TransformerQuickBuyPresenter

    lateinit var router: ScreenRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate so the field is already set if the base
        // class asks the presenters binder for it during that call. The binder's providePresenter
        // returns this field and only fills in its arguments, so the field must be set by then.
        val screenComponent = findRouter().createPlayerComponent(AppRouter(22))
        analyticManager = screenComponent.analyticManager()
        presenter = TransformerQuickBuyPresenter(
            screenComponent.serviceInteractor(),
            screenComponent.rxSchedulers(),
            screenComponent.resourceResolver(),
            screenComponent.billingEventsManager(),
            screenComponent.errorMessageResolver()
        )
        router = screenComponent.router()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.transformer_quick_buy_layout_fragment, container, false)
    }

    override fun showData(transformerId: Int, serviceId: Int, purchaseOption: PurchaseOption) {
        // The fourth format argument is the price plus the duration. Only isTrial == true picks
        // trialTextAmount, so a false or null isTrial uses textAmount. For example, a textAmount
        // of "199" and a duration of "month" give "199 month".
        view!!.findViewById<TextView>(R.id.transformerQuickBuySubtitle).text =
            getString(R.string.transformer_quick_buy_subtitle,
                purchaseOption.contentName, transformerId, serviceId,
                if (purchaseOption.isTrial == true) {
                    purchaseOption.purchaseInfo.trialTextAmount + " " + purchaseOption.purchaseInfo.duration
                } else {
                    purchaseOption.purchaseInfo.textAmount + " " + purchaseOption.purchaseInfo.duration
                })
        view!!.findViewById<TextView>(R.id.transformerQuickBuyBottomText).text =
            getString(R.string.transformer_quick_buy_bottom_text, transformerId)
        // 0 handles the edit button, 1 the continue button
        view!!.findViewById<Button>(R.id.transformerQuickBuyEditButton)
            .setOnClickListener(QuickBuyClickListener(this, 0))
        view!!.findViewById<Button>(R.id.transformerQuickBuyContinueButton)
            .setOnClickListener(QuickBuyClickListener(this, 1))
        // Initial focus goes to the edit button, not the continue button.
        view!!.findViewById<Button>(R.id.transformerQuickBuyEditButton).requestFocus()
    }

    /**
     * Finishes the whole hosting activity, not only this fragment.
     */
    override fun closeScreen() = requireActivity().finish()

    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        // Runs the block the presenter supplies with this fragment's router as its receiver, so
        // router must already have been set in onCreate.
        lambda(router)
    }

    override fun showBuyButtonProgress() {
        // Clearing the continue button's text leaves the progress view as the only thing shown
        // there. Disabling and unfocusing both buttons blocks a second edit or continue while
        // progress is shown.
        view!!.findViewById<View>(R.id.transformerQuickBuyContinueButtonProgress).setVisible()

        view!!.findViewById<Button>(R.id.transformerQuickBuyContinueButton).let {
            it.text = ""
            it.isEnabled = false
            it.isFocusable = false
        }
        view!!.findViewById<Button>(R.id.transformerQuickBuyEditButton).let {
            it.isEnabled = false
            it.isFocusable = false
        }
    }

    override fun hideBuyButtonProgress() {
        view!!.findViewById<View>(R.id.transformerQuickBuyContinueButtonProgress).setGone()

        view!!.findViewById<Button>(R.id.transformerQuickBuyContinueButton).let {
            // The text is reset to the default string resource, not to any text set earlier.
            it.text = getString(R.string.transformer_quick_buy_button_use_default_text)
            it.isEnabled = true
            it.isFocusable = true
        }
        view!!.findViewById<Button>(R.id.transformerQuickBuyEditButton).let {
            it.isEnabled = true
            it.isFocusable = true
        }
        // Focus moves back to the continue button, because both buttons lost focusability while
        // progress was shown.
        view!!.findViewById<Button>(R.id.transformerQuickBuyContinueButton).requestFocus()
    }

    override fun invalidDataError(message: String) {
        // Unlike showErrorMessage, this error also finishes the activity after showing the toast.
        ToastHelper.error(requireContext(), message).show()
        requireActivity().finish()
    }

    override fun showErrorMessage(message: String) {
        ToastHelper.error(requireContext(), message).show()
    }

    companion object {
        /** Class-load marker read by the click listeners; always 0. */
        @JvmField val defaultCode = 0
    }
}
