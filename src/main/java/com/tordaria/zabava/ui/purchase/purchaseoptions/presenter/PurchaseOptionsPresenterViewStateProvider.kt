/*
 * Gives Moxy PurchaseOptionsViewState, the view state that PurchaseOptionsPresenter's viewState
 * calls go through.
 */
package com.tordaria.zabava.ui.purchase.purchaseoptions.presenter

import app.purchase.options.PurchaseOptionsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PurchaseOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PurchaseOptionsViewState()
}
