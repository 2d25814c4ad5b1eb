/*
 * Supplies the view state for the buy-confirmation presenter: each call to getViewState returns a
 * new PaymentViewState from the linked-card package.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.buyconfirmation;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.payment.linkedcard.PaymentViewState;

public class BuyConfirmationPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentViewState();
    }
}
