/*
 * Gives Moxy a new MediaItemViewState on each call, the view state that records and replays
 * commands for PurchaseInfoPresenter's views.
 */
package com.tordaria.zabava.ui.purchase.info.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.account.MediaItemViewState;

public class PurchaseInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaItemViewState();
    }
}
