/*
 * Hands Moxy a new UiKitDemoViewState whenever it asks for the view state of
 * QaUiKitViewsDemoPresenter and its UiKitDemoView.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import uikit.demo.UiKitDemoViewState;

public class QaUiKitViewsDemoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UiKitDemoViewState();
    }
}
