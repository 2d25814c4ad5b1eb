package com.tordaria.zabava.ui.error.general.presenter;

import app.errorview.ErrorViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ErrorViewState each time it asks for this presenter's view state.
 */
public class ErrorViewPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorViewState();
    }
}
