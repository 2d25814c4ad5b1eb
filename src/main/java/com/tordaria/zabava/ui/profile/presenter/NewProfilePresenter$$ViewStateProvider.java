package com.tordaria.zabava.ui.profile.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.view.ProgressStateViewState;

/**
 * Creates a fresh ProgressStateViewState on each call for the ProgressView.
 */
public class NewProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProgressStateViewState();
    }
}
