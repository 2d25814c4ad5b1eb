/*
 * Hosts the bank card entry screen in a TV activity. Callers launch it through createIntent with a
 * PurchaseState, which is read back lazily as bankCardParams. Activity results go first to the
 * BankCardFragment. Key presses go first to the first fragment that implements KeyDownListener,
 * and the base activity handles a key only when that fragment does not consume it.
 */
package com.tordaria.zabava.ui.bankcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.clicks.KeyDownListener
import app.leanback.presenter.BaseTvActivity
import purchase.state.PurchaseState
import app.util2.withExtras
import app.util3.getSerializableExtra
import app.util3.lazyUnsafe
import com.tordaria.zabava.ui.bankcard.view.BankCardFragment
import ru.rt.video.app.tw.R

class BankCardActivity : BaseTvActivity() {

    /**
     * Read on first access, not in onCreate. The cast throws if the intent lacks a PurchaseState
     * under this key, so launch through createIntent.
     */
    val bankCardParams by lazyUnsafe {
        getSerializableExtra(ARG_BANK_CARD_PARAMS) as PurchaseState
    }

    companion object {

        private const val ARG_BANK_CARD_PARAMS = "ARG_BANK_CARD_PARAMS"

        /**
         * Writes the extra under the same private key that bankCardParams reads, so the writer and
         * the reader of the key stay in step.
         */
        @JvmStatic fun createIntent(context: Context, params: PurchaseState) =
            Intent(context, BankCardActivity::class.java).withExtras(Pair(ARG_BANK_CARD_PARAMS, params))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bank_card_activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first BankCardFragment found receives the result, and it gets it before the
        // base activity does.
        val webFragment = supportFragmentManager.fragments.firstOrNull { it is BankCardFragment }
        webFragment?.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If no fragment implements KeyDownListener, the key counts as unhandled (false) and falls
        // through to super.
        var need = (supportFragmentManager.fragments.firstOrNull { it is KeyDownListener } as? KeyDownListener)?.onKeyDown(keyCode, event) ?: false
        if (!need) {
            need = super.onKeyDown(keyCode, event)
        }
        return need
    }

    override fun shouldSaveIntent(): Boolean = false
}
