/*
 * Supplies Moxy with the view state for RefillPresenter, a new ScreenCloseViewState on each call,
 * through which its commands reach ScreenCloseView.
 */
package com.tordaria.zabava.ui.purchase.refill.presenter;

import app.refill.view.ScreenCloseViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class RefillPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ScreenCloseViewState();
  }
}
