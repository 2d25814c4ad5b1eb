/*
 * Supplies the Moxy view state for AuthorizationStepOnePresenter, a fresh AuthorizationViewState
 * that buffers view commands for AuthorizationView.
 */
package com.tordaria.zabava.ui.authorization.presenter;

import app.login.AuthorizationViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthorizationStepOnePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthorizationViewState();
    }
}
