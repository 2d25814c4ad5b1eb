/*
 * Gives Moxy a new ProfileActionsViewState for the actions presenter's ProfileActionsView each
 * time its view state is requested.
 */
package com.tordaria.zabava.ui.profile.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.view.ProfileActionsViewState;

public class ProfileActionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileActionsViewState();
    }
}
