/*
 * Gives Moxy a new ProfilesViewState for the list presenter's ProfilesView each time its view
 * state is requested.
 */
package com.tordaria.zabava.ui.profile.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.view.ProfilesViewState;

public class ProfilesListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfilesViewState();
    }
}
