/*
 * Supplies Moxy with the view state for ChangePhoneStepOnePresenter, building a new
 * ChangeSettingsViewState on every getViewState call rather than sharing one.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rd.ChangeSettingsViewState;

public class ChangePhoneStepOnePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeSettingsViewState();
    }
}
