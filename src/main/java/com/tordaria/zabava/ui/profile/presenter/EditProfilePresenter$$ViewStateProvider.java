/*
 * Gives Moxy a new ProfileSettingsViewState for the edit presenter's ProfileSettingsView each time
 * its view state is requested.
 */
package com.tordaria.zabava.ui.profile.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.view.ProfileSettingsViewState;

public class EditProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileSettingsViewState();
    }
}
