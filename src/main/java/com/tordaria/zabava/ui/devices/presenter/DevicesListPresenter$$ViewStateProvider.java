/*
 * Gives Moxy the view state for DevicesListPresenter, a new DevicesViewState built on every call.
 */
package com.tordaria.zabava.ui.devices.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.devices.view.DevicesViewState;

public class DevicesListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DevicesViewState();
    }
}
