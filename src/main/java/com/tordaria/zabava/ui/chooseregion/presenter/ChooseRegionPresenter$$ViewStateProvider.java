/*
 * Supplies Moxy with a new ChangeRegionViewState each time the region presenter's view state is
 * requested.
 */
package com.tordaria.zabava.ui.chooseregion.presenter;

import changeregion.ChangeRegionViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChooseRegionPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ChangeRegionViewState();
  }
}
