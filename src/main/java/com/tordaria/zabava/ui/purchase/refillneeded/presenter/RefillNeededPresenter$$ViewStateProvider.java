/*
 * Supplies the Moxy view state for RefillNeededPresenter: each call to getViewState builds a new
 * ActionsViewState.
 */
package com.tordaria.zabava.ui.purchase.refillneeded.presenter;

import app.actions.ActionsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RefillNeededPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ActionsViewState();
    }
}
