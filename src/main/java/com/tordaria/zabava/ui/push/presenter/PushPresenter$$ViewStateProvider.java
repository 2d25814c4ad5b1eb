/*
 * Supplies the Moxy view state for PushPresenter: each call to getViewState builds a new
 * PushViewState.
 */
package com.tordaria.zabava.ui.push.presenter;

import app.push.PushViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PushPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PushViewState();
    }
}
