/*
 * Opens the card-choice screen. On first creation it copies the bank-card response, the refill
 * data and an optional any-card payment method from the intent into the arguments of a new
 * ChooseCardFragment in the container. As a ProgressView it shows and hides a centred spinner on
 * the content root. A successful result from a child activity becomes this activity's result and
 * closes it. Back is ignored while the shown fragment is an enabled ToggleSource.
 */
package com.tordaria.zabava.ui.purchase.card.view.choose

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.commit
import androidx.core.os.bundleOf
import app.leanback.presenter.BaseTvActivity
import app.mvp.ProgressView
import app.refill.RefillAccountData
import ru.rt.video.app.networkdata.data.PaymentMethod
import ru.rt.video.app.payment.api.data.GetBankCardsResponse
import ru.rt.video.app.tw.R
import ui.card2.ToggleSource

class ChooseCardActivity : BaseTvActivity(), ProgressView {

    lateinit var mainContainer: ViewGroup
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_card_activity)
        // On recreation the fragment manager restores the existing fragment with its arguments, so
        // replacing it again would throw away that state.
        if (savedInstanceState == null) {
            val bankCardsResponse = intent.getSerializableExtra("ARG_BANK_CARDS_RESPONSE") as GetBankCardsResponse
            val refillAccountData = intent.getSerializableExtra("ARG_REFILL_ACCOUNT_DATA") as RefillAccountData
            // This is a nullable cast, so a missing or mismatched extra gives null, and then the
            // key is left out of the fragment arguments.
            val anyCardPaymentMethod = intent.getSerializableExtra("ARG_ANY_CARD_PAYMENT_METHOD") as? PaymentMethod

            val fm = supportFragmentManager
            fm.commit {
                val args = bundleOf(
                    "ARG_BANK_CARDS_RESPONSE" to bankCardsResponse,
                    "ARG_REFILL_ACCOUNT_DATA" to refillAccountData
                )
                if (anyCardPaymentMethod != null) args.putSerializable("ARG_ANY_CARD_PAYMENT_METHOD", anyCardPaymentMethod)
                val cardFragment = ChooseCardFragment()
                cardFragment.arguments = args
                replace(R.id.container, cardFragment)
            }
        }

        mainContainer = findViewById(android.R.id.content)
        // The spinner is built on every creation but is attached only when showProgress runs. Its
        // square size comes from a dimension resource, and it is centred inside the FrameLayout
        // content root.
        progressBar = ProgressBar(this).apply {
            val size = resources.getDimensionPixelSize(R.dimen.default_progress_size)
            val params = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
            this.layoutParams = params
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        if ((currentFragment as? ToggleSource)?.isEnabled == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only RESULT_OK is passed up, together with its data. Any other code goes to super, so a
     * cancelled child flow leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgress() {
        mainContainer.addView(progressBar)
    }

    override fun hideProgress() {
        progressBar?.let(mainContainer::removeView)
    }

    override fun shouldSaveIntent(): Boolean = false
}
