/*
 * Supplies Moxy with the buy confirmation presenter's view state, returning a new
 * BuyConfirmationViewState from each getViewState call.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.buy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import com.tordaria.zabava.ui.purchase.card.view.buy.BuyConfirmationViewState;

public class BuyConfirmationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BuyConfirmationViewState();
    }
}
