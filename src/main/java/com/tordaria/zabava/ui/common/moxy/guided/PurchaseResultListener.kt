package com.tordaria.zabava.ui.common.moxy.guided

/**
 * Implemented by an activity that hosts a purchase step and wants to hear how the payment ended.
 */
interface PurchaseResultListener {

    fun onPurchaseSuccess()

    fun onPurchaseFailed()
}
