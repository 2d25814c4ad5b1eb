/*
 * Gives Moxy a new DialogViewState on each call, the view state that records and replays commands
 * for ChoicePaymentMethodsPresenter's views.
 */
package com.tordaria.zabava.ui.purchase.paymentmethods.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.payment.DialogViewState;

public class ChoicePaymentMethodsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DialogViewState();
    }
}
