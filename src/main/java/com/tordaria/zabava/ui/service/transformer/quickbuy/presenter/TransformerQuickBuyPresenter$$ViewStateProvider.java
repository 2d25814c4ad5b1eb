/*
 * Supplies a new QuickBuyViewState whenever Moxy asks for the view state of
 * TransformerQuickBuyPresenter.
 */
package com.tordaria.zabava.ui.service.transformer.quickbuy.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import quickbuy.QuickBuyViewState;

public class TransformerQuickBuyPresenter$$ViewStateProvider
        extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new QuickBuyViewState();
    }
}
