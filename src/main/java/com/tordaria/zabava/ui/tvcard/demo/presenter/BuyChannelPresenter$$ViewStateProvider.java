/*
 * Supplies the Moxy view state for the buy-channel presenter, returning a new BuyChannelViewState
 * on every getViewState call.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import app.preview.BuyChannelViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BuyChannelPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BuyChannelViewState();
    }
}
