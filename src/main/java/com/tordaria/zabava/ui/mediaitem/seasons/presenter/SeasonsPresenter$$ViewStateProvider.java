/*
 * Supplies the Moxy view state for SeasonsPresenter, returning a new SeasonsViewState on every
 * call.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mediaview3.SeasonsViewState;

public class SeasonsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SeasonsViewState();
  }
}
