/*
 * Supplies Moxy with the bank card presenter's view state, creating a new BankCardViewState each
 * time getViewState is called.
 */
package com.tordaria.zabava.ui.purchase.card.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import com.tordaria.zabava.ui.purchase.card.view.BankCardViewState;

public class BankCardPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BankCardViewState();
    }
}
