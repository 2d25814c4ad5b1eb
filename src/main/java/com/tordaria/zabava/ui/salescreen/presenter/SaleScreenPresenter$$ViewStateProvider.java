/*
 * Supplies the Moxy view state for the sale screen presenter, returning a new
 * MediaItemDetailsViewState on every call.
 */
package com.tordaria.zabava.ui.salescreen.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mediaitem.details.MediaItemDetailsViewState;

public class SaleScreenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaItemDetailsViewState();
    }
}
