/*
 * Moxy provider that hands the TV channel presenter a new PlayerViewState on each request.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import app.player.viewstate.PlayerViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TvChannelPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PlayerViewState();
  }
}
