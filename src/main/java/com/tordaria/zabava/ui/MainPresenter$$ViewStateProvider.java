/*
 * Gives Moxy a new ObjectViewState, cast to the MvpViewState type the framework expects, as
 * MainPresenter's view state.
 */
package com.tordaria.zabava.ui;

import app.tv.grid.ObjectViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return (MvpViewState) new ObjectViewState();
    }
}
