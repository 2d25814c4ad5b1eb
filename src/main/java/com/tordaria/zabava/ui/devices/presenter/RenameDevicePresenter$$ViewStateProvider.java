/*
 * Gives Moxy the view state for RenameDevicePresenter, a new ToastErrorViewState built on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.devices.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.devices.view.ToastErrorViewState;

public class RenameDevicePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ToastErrorViewState();
    }
}
