/*
 * Gives Moxy the view state for SwitchDevicePresenter, a new ActionsViewState built on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.devices.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.devices.view.ActionsViewState;

public class SwitchDevicePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ActionsViewState();
    }
}
