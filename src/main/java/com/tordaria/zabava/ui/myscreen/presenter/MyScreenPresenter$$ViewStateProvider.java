/*
 * Gives Moxy the view state for MyScreenPresenter, handing back a new MyScreenViewState on every
 * request.
 */
package com.tordaria.zabava.ui.myscreen.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import myscreen.MyScreenViewState;

public class MyScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MyScreenViewState();
    }
}
