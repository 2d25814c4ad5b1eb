/*
 * Gives Moxy a fresh ActivateOttSuccessViewState for this presenter, and view commands pass
 * through that state before reaching the attached view.
 */
package com.tordaria.zabava.ui.otttv.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import activation.ActivateOttSuccessViewState;

public class ActivateOttTvPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ActivateOttSuccessViewState();
    }
}
