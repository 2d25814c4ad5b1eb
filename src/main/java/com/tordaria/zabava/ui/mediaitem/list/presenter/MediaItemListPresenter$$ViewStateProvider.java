/*
 * Supplies the Moxy view state for MediaItemListPresenter, returning a new MediaItemListViewState
 * on every call.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mediaitem.filter2.MediaItemListViewState;

public class MediaItemListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MediaItemListViewState();
  }
}
