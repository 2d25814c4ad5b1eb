/*
 * Supplies the view state for the delete-card presenter: each call returns a new ScreenViewState.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.deletecard;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.screen.view.ScreenViewState;

public class DeleteBankCardPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenViewState();
    }
}
