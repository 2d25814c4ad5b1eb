/*
 * Supplies the view state for the card chooser presenter: each call returns a new PaymentViewState
 * from the payment cards package.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.choose;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.paymentcards.PaymentViewState;

public class ChooseCardPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentViewState();
    }
}
