/*
 * Lets Moxy build the view state for ChangePasswordStepOnePresenter; each call returns a new
 * ChangeSettingsViewState, not a shared one.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rd.ChangeSettingsViewState;

public class ChangePasswordStepOnePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeSettingsViewState();
    }
}
