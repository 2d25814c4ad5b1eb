/*
 * Gives Moxy the view state for the billing presenter: each getViewState call builds a new
 * PaymentMethodsViewState.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import ui.screen.PaymentMethodsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BillingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentMethodsViewState();
    }
}
