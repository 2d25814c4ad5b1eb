/*
 * Gives Moxy the view state for RefillAccountPresenter, a new RefillViewState on each call,
 * through which its commands reach RefillView.
 */
package com.tordaria.zabava.ui.purchase.refill.presenter;

import app.refill.view.RefillViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class RefillAccountPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RefillViewState();
  }
}
