/*
 * Supplies the Moxy view state for MyCollectionPresenter, returning a new PurchaseViewState object
 * on every call.
 */
package com.tordaria.zabava.ui.mycollection.presenter;

import app.mycollection.filter.PurchaseViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MyCollectionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PurchaseViewState();
    }
}
