/*
 * Supplies the Moxy view state for the splash presenter, returning a new SplashViewState on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.splash.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import splashview.SplashViewState;

public class SplashPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplashViewState();
    }
}
