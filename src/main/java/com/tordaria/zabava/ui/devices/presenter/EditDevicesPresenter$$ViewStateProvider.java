/*
 * Gives Moxy the view state for EditDevicesPresenter, a new ErrorMessageViewState built on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.devices.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.devices.view.ErrorMessageViewState;

public class EditDevicesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorMessageViewState();
    }
}
