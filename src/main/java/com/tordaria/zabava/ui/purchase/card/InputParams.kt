package com.tordaria.zabava.ui.purchase.card

import app.refill.RefillAccountData
import ru.rt.video.app.networkdata.data.PaymentMethod
import ru.rt.video.app.networkdata.data.PurchaseOption

/**
 * The params BankCardActivity is started with (an intent extra); what follows the card entry
 * depends on the subtype.
 */
abstract class InputParams : PaymentParams

/** The entered card is only added to the account. */
class AddCardParams : InputParams()

/** The entered card pays for a balance refill described by [refillAccountData]. */
class RefillAccountParams(val refillAccountData: RefillAccountData) : InputParams()

/** The entered card is bound, and the binding ends as a purchase result. */
class CardBindingParams : InputParams()

/**
 * The entered card pays for [purchaseOption] through the payment method [purchaseData];
 * [extraParams] go along with the payment. Without [withoutConfirmation] the user confirms first.
 */
class BuyParams(
    val purchaseOption: PurchaseOption,
    val purchaseData: PaymentMethod,
    val extraParams: HashMap<String, Any?> = HashMap(),
    val withoutConfirmation: Boolean = false
) : InputParams()
