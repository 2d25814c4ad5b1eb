/*
 * Gives Moxy the view state for TestBillingPresenter, a new TestBillingViewState built on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.developer.purchase.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.testbilling.TestBillingViewState;

public class TestBillingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TestBillingViewState();
    }
}
