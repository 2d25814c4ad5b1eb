/*
 * Gives Moxy a new PurchaseHistoryViewState on each call, the view state that records and replays
 * commands for PurchaseHistoryPresenter's views.
 */
package com.tordaria.zabava.ui.purchase.history.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.purchase.history.PurchaseHistoryViewState;

public class PurchaseHistoryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PurchaseHistoryViewState();
    }
}
