/*
 * Hosts the buy-confirmation layout and gives the linked-card payment parameters to callers
 * through PaymentParamsHolder. Those parameters are read from the launching intent only when first
 * asked for. Back presses are ignored while the fragment in the main browse slot is a ToggleSource
 * that reports itself enabled.
 */
package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation

import android.os.Bundle
import app.leanback.presenter.BaseTvActivity
import app.payment.linkedcard.LinkedCardPaymentParams
import app.payment.linkedcard.PaymentParamsHolder
import ru.rt.video.app.tw.R
import ui.card2.ToggleSource
import app.util3.getSerializableExtra
import app.util3.lazyUnsafe

class BuyConfirmationActivity : BaseTvActivity(), PaymentParamsHolder {
    /**
     * The extra is read and cast on first access. The non-null cast throws if the extra is missing
     * or has another type.
     */
    val cardParams: Lazy<LinkedCardPaymentParams> = lazyUnsafe {
        getSerializableExtra("ARG_BUY_CONFIRMATION_CARD_PARAMS") as LinkedCardPaymentParams
    }

    override fun getPaymentParams(): LinkedCardPaymentParams = cardParams.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_confirmation_activity)
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_browse_fragment)

        if ((currentFragment as? ToggleSource)?.isEnabled == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun shouldSaveIntent(): Boolean = false
}
