/*
 * Gives Moxy a new ScreenViewState for the delete presenter's ScreenView each time its view state
 * is requested.
 */
package com.tordaria.zabava.ui.profile.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.view.ScreenViewState;

public class DeleteProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenViewState();
    }
}
