package com.tordaria.zabava.ui.salescreen.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mediaitem.details.TelleTixViewState;

/**
 * Gives Moxy a new TelleTixViewState for the sale screen presenter.
 */
public class SaleScreenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TelleTixViewState();
    }
}
