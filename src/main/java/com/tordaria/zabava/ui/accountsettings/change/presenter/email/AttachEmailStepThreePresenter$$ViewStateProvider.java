/*
 * Hands Moxy a new ChangeSettingsViewState as the view state for AttachEmailStepThreePresenter.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rd.ChangeSettingsViewState;

public class AttachEmailStepThreePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeSettingsViewState();
    }
}
