package com.tordaria.zabava.ui.purchase.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar

import app.util3.getSerializableExtra
import app.ui.click.makeGone
import app.ui.click.makeVisible
import com.common.app.core.ui.utils.extensions.putExtras
import com.tordaria.zabava.di.activity.component.ActivityComponentImpl
import ru.rt.video.app.tw.R
import com.tordaria.zabava.ui.base.BaseActivity
import com.tordaria.zabava.ui.common.BackStackListenerObserver
import com.tordaria.zabava.ui.purchase.card.navigation.ShowFragment
import com.tordaria.zabava.ui.purchase.card.presenter.BankCardPresenter
import com.tordaria.zabava.ui.purchase.card.view.BankCardView
import com.tordaria.zabava.ui.purchase.card.view.buy.BuyConfirmationFragment
import com.tordaria.zabava.ui.purchase.card.view.buy.CardPurchaseData
import com.tordaria.zabava.ui.purchase.card.view.input.CardInput
import com.tordaria.zabava.ui.purchase.refill.view.RefillAccountFragment
import com.tordaria.zabava.utils.Router

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import q0.a.a.b.a.m

import ru.rt.video.app.payment.api.data.InputCardData

import app.toast.ToastHelper

/**
 * Card input screen. What follows card entry depends on the InputParams subtype the screen was
 * started with.
 */
class BankCardActivity : BaseActivity(), BankCardView, CardInput.Callback {

    @Inject
    @InjectPresenter
    lateinit var presenter: BankCardPresenter
    @Inject
    lateinit var router: Router

    companion object {

        private val ARG_INPUT_PARAMS = "ARG_INPUT_PARAMS"

        /**
         * Params travel as a serializable extra under ARG_INPUT_PARAMS, and inputParamsLazy reads
         * them back.
         */
        fun createIntent(context: Context, params: InputParams): Intent {
            val intent = Intent(context, BankCardActivity::class.java)
            intent.putExtras(ARG_INPUT_PARAMS to params)
            return intent
        }
    }

    /**
     * The intent is read on first access, which happens in the presenter binder. The cast throws
     * if the extra is absent or of another type.
     */
    val inputParamsLazy = lazy {
        getSerializableExtra(ARG_INPUT_PARAMS) as InputParams
    }

    override fun injectDependencies() {
        (activityComponent() as ActivityComponentImpl).inject(this)
    }

    /**
     * This screen calls finish itself, from close and finishScreen.
     */
    override fun isAutoFinishEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_with_card_activity)

        lifecycle.a(BackStackListenerObserver(this))
    }

    override fun showProgress() {
        // The safe call makes this a no-op when the layout has no view with this id.
        findViewById<ProgressBar>(R.id.progress)?.makeVisible()
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress)?.makeGone()
    }

    override fun close() {
        finish()
    }

    override fun error(message: String) {
        ToastHelper.makeText(this, message).show()
    }

    override fun finishScreen() {
        finish()
    }

    override fun navigate(commands: (Router) -> Unit) {
        commands(router)
    }

    override fun onCardDataEntered(cardData: InputCardData) {
        // The next step depends on the kind of params the screen was opened with
        val params = presenter.params
        // There is no else branch, so params of any other type, or null, do nothing.
        when (params) {
            is AddCardParams -> presenter.addCard(cardData, {}, {})
            is RefillAccountParams -> {
                val fragment = RefillAccountFragment()
                // RefillAccountFragment has to read its data under these same two keys.
                val args = m.h(
                        "ARG_CARD_DATA" to cardData,
                        "ARG_REFILL_ACCOUNT_DATA" to params.refillAccountData
                )
                fragment.arguments = args
                val command = ShowFragment(fragment)
                (presenter.viewState as BankCardView).navigate(command)
            }

            is CardBindingParams -> presenter.addCard(cardData, presenter::processPurchaseResult, presenter::processPurchaseError)

            is BuyParams -> {
                // Buys right away or asks for a confirmation first
                if (params.withoutConfirmation) {
                    // This put changes the shared params map, so the flag stays in
                    // params.extraParams after this call. The confirmation path below never sets
                    // it.
                    params.extraParams.put("is_should_link_card", params.purchaseOption.isIntroPrice)
                    presenter.buy(CardPurchaseData(params.purchaseOption, cardData, cardData.isNeedToSaveCard, params.purchaseData, params.extraParams))
                } else {
                    val fragment = BuyConfirmationFragment.newInstance(CardPurchaseData(params.purchaseOption, cardData, cardData.isNeedToSaveCard, params.purchaseData, params.extraParams))
                    (presenter.viewState as BankCardView).navigate(ShowFragment(fragment))
                }
            }
        }
    }
}
