/*
 * Gives Moxy a new AccountInfoViewState on each call, the view state that records and replays
 * commands for AccountInfoPresenter's views.
 */
package com.tordaria.zabava.ui.purchase.info.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.account.AccountInfoViewState;

public class AccountInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AccountInfoViewState();
    }
}
