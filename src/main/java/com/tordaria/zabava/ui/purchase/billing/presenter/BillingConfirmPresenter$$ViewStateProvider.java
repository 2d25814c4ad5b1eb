/*
 * Gives Moxy a new ScreenViewState for BillingConfirmPresenter, through which the presenter's
 * getViewState() calls reach the ScreenView.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import ui.screen.ScreenViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BillingConfirmPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenViewState();
    }
}
