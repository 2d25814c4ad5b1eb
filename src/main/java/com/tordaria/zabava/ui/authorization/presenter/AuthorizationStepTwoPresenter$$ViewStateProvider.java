/*
 * Supplies the Moxy view state for AuthorizationStepTwoPresenter, a fresh LoginViewState that
 * buffers view commands for LoginView.
 */
package com.tordaria.zabava.ui.authorization.presenter;

import app.login.LoginViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthorizationStepTwoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginViewState();
    }
}
