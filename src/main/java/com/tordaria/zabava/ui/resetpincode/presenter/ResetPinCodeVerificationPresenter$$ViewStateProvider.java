/*
 * Supplies Moxy with a new ResetPinCodeViewState as the view state for
 * ResetPinCodeVerificationPresenter each time getViewState is called.
 */
package com.tordaria.zabava.ui.resetpincode.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.resetpincode.ResetPinCodeViewState;

public class ResetPinCodeVerificationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResetPinCodeViewState();
    }
}
