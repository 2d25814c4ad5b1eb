/*
 * Gives Moxy the view state for the phone-change second step: each getViewState call builds a new
 * ChangeSettingsViewState.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rd.ChangeSettingsViewState;

public class ChangePhoneStepTwoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeSettingsViewState();
    }

}
