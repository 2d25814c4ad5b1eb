/*
 * Gives Moxy a new ChangeRegionGuidedStepViewState on every getViewState call. The guided step's
 * presenter sends its commands through this view state.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import changeregion.ChangeRegionGuidedStepViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeRegionGuidedStepPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeRegionGuidedStepViewState();
    }
}
