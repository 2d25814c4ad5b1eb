/*
 * Supplies Moxy with a new CardInputViewState each time a view state is requested for the
 * bank-card presenter.
 */
package com.tordaria.zabava.ui.bankcard.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.clicks.CardInputViewState;

public class BankCardPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CardInputViewState();
  }
}
