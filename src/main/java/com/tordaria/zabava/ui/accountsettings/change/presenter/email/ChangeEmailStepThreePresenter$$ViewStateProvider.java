/*
 * Gives Moxy the view state for ChangeEmailStepThreePresenter, creating a separate
 * ChangeSettingsViewState on every getViewState call.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rd.ChangeSettingsViewState;

public class ChangeEmailStepThreePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeSettingsViewState();
    }
}
