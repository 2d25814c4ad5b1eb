/*
 * Gives the Moxy framework a new ExchangeContentViewState on every call; that state keeps view
 * commands and replays them to an attached view.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.exchange.ExchangeContentViewState;

public class ExchangeContentConfirmDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExchangeContentViewState();
    }
}
