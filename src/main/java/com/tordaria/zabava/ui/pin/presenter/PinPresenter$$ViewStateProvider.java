/*
 * Gives Moxy a new PinViewState for PinPresenter, so view commands pass through that state object.
 */
package com.tordaria.zabava.ui.pin.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.pinview.PinViewState;

public class PinPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PinViewState();
    }
}
